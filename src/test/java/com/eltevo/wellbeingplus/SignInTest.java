/*
 * Tests sign-in and what follows it. Each test drives LoginActivity from the app's start, fills
 * its three fields and presses submit, then checks the dialog message, the token in GLOBAL and the
 * user row Database keeps. openLogin, submit, signIn, storedUser and answerDialog are static so
 * ThreadsTest and TrackerTest can reuse them. signIn starts from SplashActivity, so it expects a
 * fresh launch with nothing shown yet. Later tests cover signing in again on the next launch, a
 * stored password the server refuses, the dashboard setting and signing out.
 */
package com.eltevo.wellbeingplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class SignInTest extends AppTest {

	/** From the app's start to the sign-in screen, with the providers loaded. */
	static LoginActivity openLogin() throws Exception {
		Robolectric.buildActivity(SplashActivity.class).setup();
		MainActivity main = next(MainActivity.class);
		// Waits for both providers before tapping sign-in, since with an empty provider list the
		// login refuses any code.
		assertTrue(Host.waitFor(() -> GLOBAL.arrServiceProviders.size() == 2));
		click(main, R.id.MainBtnSignIn);
		return next(LoginActivity.class);
	}

	static void submit(LoginActivity login, String user, String password, String code) {
		((EditText) login.findViewById(R.id.txtUserName)).setText(user);
		((EditText) login.findViewById(R.id.txtPassword)).setText(password);
		((EditText) login.findViewById(R.id.txtServiceProvider)).setText(code);
		click(login, R.id.btnSubmit);
	}

	/** Signs alice in from the app's start and opens the home screen, once it has drawn its trackers tab. */
	static MyHomeActivity signIn() throws Exception {
		submit(openLogin(), "alice", "sunrise42", "WELLBEING");
		MyHomeActivity home = next(MyHomeActivity.class);
		// The Steps entry appearing in the trackers container shows that home has drawn the
		// tracker feed, so callers can rely on it.
		assertTrue(Host.waitFor(() -> findText(home.findViewById(R.id.layoutTrackContainer), "Steps") != null));
		return home;
	}

	static Database.DBUser storedUser() {
		Database db = new Database(app());
		// Reads the first row only; these tests store a single user, so it is alice's row.
		Database.DBUser user = db.getUserInfo().get(0);
		db.closeDatabase();
		return user;
	}

	static void answerDialog(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		// Idling the main looper runs the work the click posted, such as starting the next
		// activity that next() then picks up.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	@Test
	public void signInStoresTheTokenLoadsTheFeedsAndOpensHome() throws Exception {
		signIn();
		assertTrue(GLOBAL.userToken.length() > 0);
		assertEquals(GLOBAL.userToken, storedUser().userToken);
		assertEquals(server.url() + "/hwy", storedUser().baseURL);
		assertEquals(1, GLOBAL.objRewardsHandler.feed.getList().size());
		assertEquals(3, GLOBAL.objInspirationHandler.feed.getList().size());
		assertEquals(3, GLOBAL.objTrackerHandler.feed.getList().size());
	}

	@Test
	public void eachSignInCheckShowsItsOwnMessage() throws Exception {
		// Built directly, without the splash and main screens, the login has no providers loaded,
		// so even valid fields hit the empty-list message.
		LoginActivity empty = Robolectric.buildActivity(LoginActivity.class).setup().get();
		submit(empty, "alice", "sunrise42", "WELLBEING");
		assertEquals("Service Provider list is empty", Host.dialogMessage());

		LoginActivity login = openLogin();
		// Each row is user, password, code and expected message. A password of one space counts as
		// empty, and PILOT is a known code whose provider has no API service.
		String[][] cases = {
				{ "alice", " ", "WELLBEING", "Username / Password can not be empty" },
				{ "", "sunrise42", "WELLBEING", "Username / Password can not be empty" },
				{ "alice", "sunrise42", "", "Service provider code can not be empty" },
				{ "alice", "sunrise42", "NOSUCH", "Service provider code is invalid" },
				{ "alice", "sunrise42", "PILOT", "API service is not exist for this code" } };
		for (String[] c : cases) {
			submit(login, c[0], c[1], c[2]);
			assertEquals(c[3], Host.dialogMessage());
		}
		submit(login, "alice", "wrong", "WELLBEING");
		// Only the wrong password reaches the server, so this message is waited for, while the
		// local checks above show theirs at once.
		assertTrue(Host.waitFor(() -> "Login failed.".equals(Host.dialogMessage())));
		assertTrue(new Database(app()).getUserInfo().isEmpty());
	}

	@Test
	public void storedUserIsSignedInAgainOnTheNextLaunch() throws Exception {
		signIn();
		String firstToken = GLOBAL.userToken;
		// Clearing the token lets the check below tell a token fetched by the automatic sign-in
		// apart from the one kept from the first sign-in.
		GLOBAL.userToken = "";
		Robolectric.buildActivity(SplashActivity.class).setup();
		next(AutoLoginActivity.class);
		next(MyHomeActivity.class);
		assertTrue(!GLOBAL.userToken.isEmpty() && !GLOBAL.userToken.equals(firstToken));
		assertEquals(0, storedUser().isLoggedOut);
		assertEquals(3, GLOBAL.objTrackerHandler.feed.getList().size());
	}

	@Test
	public void refusedStoredUserIsLoggedOutWithTheTokenExpiredAlert() throws Exception {
		Database db = new Database(app());
		// The stored password differs from sunrise42, the one the server accepts, so the automatic
		// sign-in on launch is refused.
		db.insertUser("alice", "changed-since", "old", server.url() + "/hwy", server.url() + "/images", "");
		db.closeDatabase();
		Robolectric.buildActivity(SplashActivity.class).setup();
		next(AutoLoginActivity.class);
		assertTrue(Host.waitFor(() -> GLOBAL.tokenExpireMessage.equals(Host.dialogMessage())));
		assertEquals(1, storedUser().isLoggedOut);
		// The neutral button on the expired-token alert returns to the splash screen, which goes
		// on to MainActivity because the row is now marked logged out.
		answerDialog(DialogInterface.BUTTON_NEUTRAL);
		next(SplashActivity.class);
		next(MainActivity.class);
	}

	@Test
	public void dashboardChoiceIsStoredAndPicksTheTabHomeOpensOn() throws Exception {
		MyHomeActivity home = signIn();
		click(home, R.id.tabSettings);
		SettingsActivity settings = next(SettingsActivity.class);
		Spinner spinner = settings.findViewById(R.id.spinnerDashboard);
		// Position 2 is the choice before any change. Selecting 1 is written as the second
		// settings value and read back as the string "1".
		assertEquals(2, spinner.getSelectedItemPosition());
		spinner.setSelection(1);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("1", new Database(app()).returnSettingsInfo().get(1));

		SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		// A new settings screen reads the stored choice back, so position 1 shows as Focus Areas.
		assertEquals("Focus Areas", ((Spinner) again.findViewById(R.id.spinnerDashboard)).getSelectedItem());
		click(again, R.id.tabHome);
		next(MyHomeActivity.class);
		assertEquals(2, GLOBAL.OPTION_TRACKER_FOCUS_ACTIONS);
	}

	@Test
	public void signOutClearsTheTokenAndTheNextLaunchAsksToSignIn() throws Exception {
		MyHomeActivity home = signIn();
		click(home, R.id.tabSettings);
		SettingsActivity settings = next(SettingsActivity.class);
		click(settings, R.id.btnSignOut);
		assertEquals("Do you really want to sign out now?", Host.dialogMessage());
		answerDialog(DialogInterface.BUTTON_POSITIVE);
		assertEquals("", GLOBAL.userToken);
		assertEquals(1, storedUser().isLoggedOut);
		next(SplashActivity.class);
		next(MainActivity.class);
	}

	@Test
	public void tokenNoLongerAcceptedLogsTheUserOut() throws Exception {
		MyHomeActivity home = signIn();
		// The server refuses this token, so the next request, made when the target tab is opened,
		// raises the token-expired alert and marks the user logged out.
		GLOBAL.userToken = "expired";
		click(home, R.id.tabTarget);
		assertTrue(Host.waitFor(() -> GLOBAL.tokenExpireMessage.equals(Host.dialogMessage())));
		assertEquals(1, storedUser().isLoggedOut);
		answerDialog(DialogInterface.BUTTON_NEUTRAL);
		next(SplashActivity.class);
	}
}
