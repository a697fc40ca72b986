/*
 * Tests where the app goes on launch and what it stores. Each test runs SplashActivity or
 * MainActivity under Robolectric against the test server from AppTest. It then follows the next
 * started screen with next(), or polls the shared GLOBAL lists and dialog text through
 * Host.waitFor. It reads the provider and settings tables back through Database and closes it
 * after each read. storeUser seeds one stored user, so its logged-out flag decides whether the
 * splash screen goes to AutoLoginActivity or MainActivity.
 */
package com.eltevo.wellbeingplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchTest extends AppTest {

	static void storeUser(boolean loggedOut) {
		Database db = new Database(app());
		// Inserts alice only when the table is empty, so a second call flips the flag on the same
		// row instead of adding another user.
		if (db.getUserInfo().isEmpty()) db.insertUser("alice", "sunrise42", "old-token", "", "", "");
		db.updateLogoutStatus(loggedOut ? 1 : 0, db.getUserIDByUserName("alice"));
		db.closeDatabase();
	}

	@Test
	public void freshInstallGoesToMainWhichLoadsTheProviders() throws Exception {
		Robolectric.buildActivity(SplashActivity.class).setup();
		MainActivity main = next(MainActivity.class);
		assertTrue(Host.waitFor(() -> GLOBAL.arrServiceProviders.size() == 2));
		assertEquals("PILOT", GLOBAL.arrServiceProviders.get(0).providerName);
		assertEquals(3, GLOBAL.arrServiceProviderFullDetails.size());
		Database db = new Database(main);
		assertEquals(2, db.returnTotalServiceProviders());
		assertEquals(db.getServiceProviderIDByProviderName("Wellbeing"), db.getProviderIDByProviderName("Wellbeing"));
		assertEquals(1, db.returnTotalSettingsInfo());
		db.closeDatabase();
		assertEquals(server.url() + "/hwy", GLOBAL.arrServiceProviderFullDetails.get(1).baseURL);
	}

	@Test
	public void storedUserSignsInAutomaticallyAndLoggedOutUserDoesNot() throws Exception {
		storeUser(false);
		Robolectric.buildActivity(SplashActivity.class).setup();
		// The condition is never true, so the call only spends its whole wait, giving the splash
		// screen time to start its next activity before the started intent is read.
		Host.waitFor(() -> false, 300);
		assertEquals(AutoLoginActivity.class.getName(),
				org.robolectric.Shadows.shadowOf(app()).getNextStartedActivity().getComponent().getClassName());

		storeUser(true);
		Robolectric.buildActivity(SplashActivity.class).setup();
		next(MainActivity.class);
	}

	@Test
	public void noNetworkShowsTheConnectionMessage() throws Exception {
		noNetwork();
		Robolectric.buildActivity(SplashActivity.class).setup();
		assertTrue(Host.waitFor(() -> GLOBAL.netconnErrorMessage.equals(Host.dialogMessage())));
	}

	@Test
	public void serverDownShowsAnErrorAndStoresNothing() throws Exception {
		server.stop();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(Host.waitFor(() -> "Unable to connect to host....".equals(Host.dialogMessage())));
		Database db = new Database(main);
		assertEquals(0, db.returnTotalServiceProviders());
		db.closeDatabase();
		assertEquals(0, GLOBAL.arrServiceProviders.size());
	}
}
