/*
 * Boots the Cordova web shell and loads the configured start page.
 */
package com.galnodex.u9mobile;

import android.os.Bundle;

import org.apache.cordova.CordovaActivity;

public class MainActivity extends CordovaActivity {
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must follow super.onCreate, which loads the config that sets launchUrl.
		super.loadUrl(launchUrl);
	}

}
