/*
 * Launches MainActivity under Robolectric and checks that it is the package's launch activity,
 * that its WebView loaded the bundled start page, and that this page pulls in cordova.js.
 */
package org.apache.cordova;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.galnodex.u9mobile.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** In package org.apache.cordova to read CordovaActivity's protected appView. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launchLoadsTheLaunchPageFromAssets() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// The launch intent resolves to a component whose class must be MainActivity itself.
		assertEquals(MainActivity.class.getName(), activity.getPackageManager()
				.getLaunchIntentForPackage(activity.getPackageName()).getComponent().getClassName());

		WebView webView = (WebView) activity.appView.getView();
		assertEquals("file:///android_asset/www/index.html", shadowOf(webView).getLastLoadedUrl());
		// Reads the bundled page itself as UTF-8 text.
		String page = new String(activity.getAssets().open("www/index.html").readAllBytes(), "UTF-8");
		assertTrue(page.contains("<script src=\"cordova.js\"></script>"));
	}
}
