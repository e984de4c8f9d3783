/*
 * Cordova plugin that hands login details from the launching Intent back to the web page. Each
 * call reads a flag and a page name from the arguments. Only the "login" flag answers the
 * callback. Other flags return true without ever calling it.
 */
package com.galnovex.analytics;

import android.content.Intent;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Analytics extends CordovaPlugin {
	protected String appId = "YOUR_APP_ID";
	protected String appKey = "";
	protected String appName = "";

	private String flag = "";
	private String pageName = "";

	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
		// The action name is ignored. getString throws JSONException when index 0 or 1 is missing,
		// and execute rethrows it.
		flag = args.getString(0);
		pageName = args.getString(1);

		// 登录逻辑
		if (flag.equals("login")) {
			Intent in = cordova.getActivity().getIntent();
			// 将intent所携带的数据封装成json对象
			JSONObject login = new JSONObject();
			// Missing extras become null values, which org.json's put drops, so absent keys are
			// simply left out.
			login.put("account", in.getStringExtra("loginName"));
			login.put("password", in.getStringExtra("loginPass"));
			login.put("address", in.getStringExtra("serverIp"));
			login.put("port", in.getStringExtra("serverPort"));
			callbackContext.success(login);
		}

		// 点击某个流程时候逻辑
		if (flag.equals("clickApp")) {
		}

		// 点击主页时候逻辑
		if (flag.equals("goHome")) {

		}
		return true;
	}

}
