/*
 * Launches MainActivity with a chosen intent, takes plugins by service name from its
 * PluginManager, and calls execute directly with an Answer standing in for the page's callback.
 * Each test must launch before calling, since the plugins exist only after setup, and the intent
 * extras are what the plugins read.
 */
package org.apache.cordova;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galnodex.u9mobile.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Plays the JavaScript bridge: calls the plugins that the launched MainActivity's PluginManager made from config.xml. */
@RunWith(RobolectricTestRunner.class)
public class PluginsTest {

	/** Keeps what a plugin answers the page. */
	static class Answer extends CallbackContext {
		PluginResult result;
		/**
		 * What execute returned; false means the plugin did not take the action.
		 */
		boolean handled;

		Answer() {
			// No web view is given, so sendPluginResult is overridden and nothing is sent
			// anywhere.
			super("test", null);
		}

		@Override
		public void sendPluginResult(PluginResult pluginResult) {
			// Keeps only the latest result; null afterwards means the plugin never answered.
			result = pluginResult;
		}
	}

	private MainActivity launch(Intent intent) {
		// setup() runs the activity through create, start and resume, so appView and its plugins
		// exist when this returns.
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	private Answer call(MainActivity activity, String service, String action, JSONArray args) throws Exception {
		Answer answer = new Answer();
		// The service name must match a plugin the PluginManager knows from config.xml.
		answer.handled = activity.appView.getPluginManager().getPlugin(service).execute(action, args, answer);
		return answer;
	}

	@Test
	public void analyticsLoginHandsThePageTheLaunchLogin() throws Exception {
		Intent intent = new Intent().putExtra("loginName", "alice").putExtra("loginPass", "secret")
				.putExtra("serverIp", "localhost").putExtra("serverPort", "8080");
		// The plugin picks its work from the first argument, not from the action name: "login"
		// makes it answer with the launch extras.
		Answer answer = call(launch(intent), "Analytics", "any", new JSONArray("[\"login\", \"home\"]"));

		// getStatus() gives the status as an int, so it is compared with the enum's ordinal.
		assertEquals(PluginResult.Status.OK.ordinal(), answer.result.getStatus());
		// The message is a JSON object in text form; loginName, loginPass, serverIp and serverPort
		// come back as account, password, address and port.
		JSONObject login = new JSONObject(answer.result.getMessage());
		assertEquals("alice", login.getString("account"));
		assertEquals("secret", login.getString("password"));
		assertEquals("localhost", login.getString("address"));
		assertEquals("8080", login.getString("port"));
	}

	@Test
	public void analyticsClickAppAndGoHomeAreAcceptedWithoutAnswer() throws Exception {
		MainActivity activity = launch(new Intent());
		for (String flag : new String[] {"clickApp", "goHome"}) {
			Answer answer = call(activity, "Analytics", "any", new JSONArray().put(flag).put("home"));
			assertTrue(answer.handled);
			// Taken, yet no result was sent back to the page.
			assertNull(answer.result);
		}
	}

	@Test
	public void uninstallIsInstalledAnswersForPresentAndAbsentPackages() throws Exception {
		MainActivity activity = launch(new Intent());

		// Robolectric's package manager knows the app's own package, so it counts as installed.
		Answer present = call(activity, "Uninstall", "isInstalled", new JSONArray().put(activity.getPackageName()));
		assertEquals(PluginResult.Status.OK.ordinal(), present.result.getStatus());
		assertEquals("true", present.result.getStrMessage());

		Answer absent = call(activity, "Uninstall", "isInstalled", new JSONArray().put("com.example.absent"));
		assertEquals(PluginResult.Status.ERROR.ordinal(), absent.result.getStatus());
		assertEquals("Not installed", absent.result.getStrMessage());
	}

	@Test
	public void uninstallRemoveAsksForTheUninstallScreen() throws Exception {
		MainActivity activity = launch(new Intent());
		Answer answer = call(activity, "Uninstall", "remove", new JSONArray().put("com.example.app"));

		assertEquals(PluginResult.Status.OK.ordinal(), answer.result.getStatus());
		// Robolectric records the request instead of opening a screen.
		IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_DELETE, started.intent.getAction());
		assertEquals("package:com.example.app", started.intent.getDataString());
	}

	@Test
	public void uninstallRefusesAnUnknownAction() throws Exception {
		// An unknown action makes execute return false.
		assertFalse(call(launch(new Intent()), "Uninstall", "purge", new JSONArray().put("com.example.app")).handled);
	}
}
