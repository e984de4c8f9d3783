package org.kk.cordova.uninstall;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Cordova plugin that lets the page start an app uninstall or check whether a package is present.
 * execute sends "remove" and "isInstalled" to their handlers. Any other action goes to the
 * CordovaPlugin default, which reports it as unhandled.
 */
public class Uninstall extends CordovaPlugin {

	public static final String ERROR_NOT_INSTALLED = "Not installed";

	@Override
	public void initialize(CordovaInterface cordova, CordovaWebView webView) {
		super.initialize(cordova, webView);
	}

	@Override
	public boolean execute(String action, JSONArray args,
			CallbackContext callbackContext) throws JSONException {
		if (action.equals("remove")) {
			return remove(args, callbackContext);
		}
		if (action.equals("isInstalled")) {
			return isInstalled(args, callbackContext);
		}
		return super.execute(action, args, callbackContext);
	}

	public boolean remove(JSONArray args, CallbackContext callbackContext) {
		try {
			String packageName = args.getString(0);
			Uri packageURI = Uri.parse("package:" + packageName);
			// The action given here is replaced by ACTION_DELETE below, so the system opens its
			// uninstall prompt for the package.
			Intent intent = new Intent(Intent.ACTION_VIEW, packageURI);
			intent.setAction(Intent.ACTION_DELETE);
			intent.setData(packageURI);
			// Request code 1 routes the outcome to this plugin's onActivityResult.
			this.cordova.startActivityForResult(this, intent, 1);
			// Success only means the prompt was launched, not that the user confirmed the
			// uninstall.
			callbackContext.success();
		} catch (JSONException e) {
			e.printStackTrace();
			callbackContext.error(e.getMessage());
		}
		return true;
	}

	public boolean isInstalled(JSONArray args,
			CallbackContext callbackContext) {
		boolean installed = false;
		String packageName =null;
		try {
			packageName = args.getString(0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {   
			// GET_UNINSTALLED_PACKAGES also matches packages removed with their data kept. A
			// missing package throws NameNotFoundException.
			cordova.getActivity().getPackageManager().getApplicationInfo(packageName,PackageManager.GET_UNINSTALLED_PACKAGES);
			//如果没有找到会抛出异常
			installed = true;
			callbackContext.success("true"); 
		} catch (PackageManager.NameNotFoundException e) { 
			installed = false;
			callbackContext.error(ERROR_NOT_INSTALLED); 
		} 
		// The lookup result goes straight back through execute, so a missing package returns false
		// as well as sending the error callback.
		return installed;
	}
}
