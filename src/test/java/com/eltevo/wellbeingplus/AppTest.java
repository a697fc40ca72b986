/*
 * Base for the app's screen tests. Before each test it resets the GLOBAL fields the screens depend
 * on and starts a ProgrammeServer through Host; afterwards it stops the server. Because GLOBAL is
 * static, state left by one test would otherwise carry into the next. The helpers find views by
 * their text, follow newly opened screens, simulate losing the network and tell a downloaded
 * picture from a placeholder.
 */
package com.eltevo.wellbeingplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ProgrammeServer;

/**
 * Runs each test against a freshly seeded programme server, with the app's shared state as on a
 * new start.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	ProgrammeServer server;

	@Before
	public void startServer() throws Exception {
		// The chained assignment sets all four to the empty string, their starting values in
		// GLOBAL.
		GLOBAL.userName = GLOBAL.userPassword = GLOBAL.userToken = GLOBAL.deviceRegistrationID = "";
		GLOBAL.isUserLoggedIn = GLOBAL.isLoggedOut = false;
		GLOBAL.HWYBaseURL = GLOBAL.HWYImageBaseURL = GLOBAL.strJSONMessage = "";
		GLOBAL.arrServiceProviders.clear();
		GLOBAL.arrServiceProviderFullDetails.clear();
		// New handlers drop feeds parsed by earlier tests, since parsing appends to the existing
		// feed.
		GLOBAL.objRewardsHandler = new RewardsFeedHandler();
		GLOBAL.objInspirationHandler = new InspirtationFeedHandler();
		GLOBAL.objTrackerHandler = new TrackerFeedHandler();
		GLOBAL.objFocusAreaHandler = new FocusAreaFeedHandler();
		GLOBAL.objAHCThreadListHandler = new AHCThreadListFeedHandler();
		GLOBAL.intNotification = 0;
		GLOBAL.THREAD_MODE = GLOBAL.THREAD_MODE_OPEN;
		GLOBAL.THREAD_EDIT_MODE = GLOBAL.THREAD_EDIT_MODE_OFF;
		server = Host.startServer();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	static android.app.Application app() {
		return RuntimeEnvironment.getApplication();
	}

	static void noNetwork() {
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, MyNetConnection.isWifiConnectionAvailable returns false.
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	/** Opens the next screen the app starts and checks that it is of the given type. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T next(Class<T> type) throws Exception {
		Activity next = Host.next();
		assertNotNull("no screen opened; expected " + type.getSimpleName(), next);
		assertEquals(type, next.getClass());
		return (T) next;
	}

	/** The first text view under root that shows exactly text, or null. */
	static TextView findText(View root, String text) {
		// Searches depth first, checking a parent before its children, so the first match in
		// layout order wins.
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				TextView found = findText(((ViewGroup) root).getChildAt(i), text);
				if (found != null) return found;
			}
		}
		return null;
	}

	/** Whether an image view shows a picture downloaded from the server (120 x 80), not its placeholder. */
	static boolean downloaded(ImageView view) {
		// Requiring a width of 120 separates a server picture from a placeholder even when the
		// placeholder is also a BitmapDrawable.
		return view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == 120;
	}

	static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		// Fails the test with a clear assertion, rather than a NullPointerException, when the id
		// is not on this screen.
		assertNotNull(view);
		view.performClick();
	}
}
