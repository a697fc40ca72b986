/*
 * Tests the Ask a Health Coach screens: the thread list in AllThreadsActivity with its open and
 * resolved tabs, the ThreadPostActivity form for new threads and replies, and push delivery
 * through GCMIntentService. Each list test signs in through SignInTest.signIn and opens the ask
 * tab. It finds rows by their shown text and reads the unread sticker from the drawable a row's
 * background came from. Some tests change server state directly with GLOBAL.postJSON or returnJSON
 * and then press refresh. The unread badge is the notification posted under id 1337, and its
 * number follows GLOBAL.intNotification.
 */
package com.eltevo.wellbeingplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.gcm.GCMRegistrar;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPowerManager;

public class ThreadsTest extends AppTest {

	static AllThreadsActivity openThreads() throws Exception {
		MyHomeActivity home = SignInTest.signIn();
		click(home, R.id.tabAsk);
		AllThreadsActivity threads = next(AllThreadsActivity.class);
		// The open tab's Trouble sleeping thread appearing marks that the list has loaded.
		assertTrue(Host.waitFor(() -> listed(threads, "Trouble sleeping")));
		return threads;
	}

	static boolean listed(AllThreadsActivity threads, String text) {
		// Searches the whole list container, so a match may be any shown text in a row, such as a
		// subject, a message preview or a sender name.
		return findText(threads.findViewById(R.id.layoutMainContainer), text) != null;
	}

	/** The list row that shows the subject, or null when the list is not showing it. */
	static View rowOf(AllThreadsActivity threads, String subject) {
		View container = threads.findViewById(R.id.layoutMainContainer);
		View v = findText(container, subject);
		while (v != null && v != container && !v.hasOnClickListeners()) v = (View) v.getParent();
		return v == container ? null : v;
	}

	static boolean hasSticker(View row) {
		// Matches when this view's background was inflated from thread_org_sticker, then searches
		// each child in turn, so the sticker may sit at any depth of the row.
		if (row.getBackground() != null && shadowOf(row.getBackground()).getCreatedFromResId() == R.drawable.thread_org_sticker) return true;
		if (row instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) if (hasSticker(((ViewGroup) row).getChildAt(i))) return true;
		}
		return false;
	}

	static Notification badge() {
		NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		// Null when no notification with id 1337 is posted, or once it has been cancelled.
		return shadowOf(nm).getNotification(1337);
	}

	@Test
	public void askTabListsOpenAndResolvedThreadsAndRefreshReloads() throws Exception {
		AllThreadsActivity threads = openThreads();
		String list = Host.texts(threads.findViewById(R.id.layoutMainContainer));
		// Healthy snacks is listed above Trouble sleeping. The resolved Knee pain thread must be
		// absent from the open tab.
		assertTrue(list.indexOf("Healthy snacks") < list.indexOf("Trouble sleeping"));
		assertTrue(list.contains("Try keeping the same bedtime every night."));
		assertTrue(list.contains("[Alice ]"));
		assertTrue(hasSticker(rowOf(threads, "Trouble sleeping")));
		assertFalse(hasSticker(rowOf(threads, "Healthy snacks")));
		assertFalse(list.contains("Knee pain when running"));

		click(threads, R.id.btnTabResolved);
		assertTrue(Host.waitFor(() -> listed(threads, "Knee pain when running") && !listed(threads, "Trouble sleeping")));

		click(threads, R.id.btnTabOpen);
		assertTrue(Host.waitFor(() -> listed(threads, "Trouble sleeping")));
		// Creates a thread through the API without using the screen, so only the refresh button
		// can bring it into the list.
		GLOBAL.postJSON(GLOBAL.HWYBaseURL + "/AskAHealthCoach/CreateThread", new JSONObject().put("data",
				new JSONObject().put("token", GLOBAL.userToken).put("Subject", "Asked elsewhere").put("Message", "From the web").put("Date", 0)));
		click(threads, R.id.imgBtnRefresh);
		assertTrue(Host.waitFor(() -> listed(threads, "Asked elsewhere")));
	}

	@Test
	public void readingAnUnreadThreadShowsItsMessagesAndLowersTheUnreadCount() throws Exception {
		AllThreadsActivity threads = openThreads();
		// One unread message is set, so reading the thread can be seen lowering the count to 0 and
		// posting the badge with number 0.
		GLOBAL.intNotification = 1;
		rowOf(threads, "Trouble sleeping").performClick();
		View container = threads.findViewById(R.id.layoutMainContainer);
		assertNotNull(findText(container, "I wake up at 4am most nights."));
		assertNotNull(findText(container, "Try keeping the same bedtime every night."));
		assertEquals(View.VISIBLE, threads.findViewById(R.id.btnReplyThread).getVisibility());
		assertTrue(Host.waitFor(() -> GLOBAL.intNotification == 0 && badge() != null));
		assertEquals(0, badge().number);

		click(threads, R.id.imgBtnRefresh);
		// After a refresh the row is rebuilt without the sticker, because the server now has the
		// thread as read.
		assertTrue(Host.waitFor(() -> rowOf(threads, "Trouble sleeping") != null && !hasSticker(rowOf(threads, "Trouble sleeping"))));

		// Marks message 12 of thread 1 unread again on the server, so the refreshed row gets its
		// sticker back. Reading it while the count is already 0 then cancels the badge instead of
		// posting it.
		GLOBAL.returnJSON(GLOBAL.HWYBaseURL + "/AskAHealthCoach/UpdateReadStatus?token=" + GLOBAL.userToken + "&ThreadID=1&ReadStatus=0&ThreadMessageID=12");
		click(threads, R.id.imgBtnRefresh);
		assertTrue(Host.waitFor(() -> rowOf(threads, "Trouble sleeping") != null && hasSticker(rowOf(threads, "Trouble sleeping"))));
		rowOf(threads, "Trouble sleeping").performClick();
		assertTrue(Host.waitFor(() -> badge() == null));
		assertEquals(0, GLOBAL.intNotification);
	}

	@Test
	public void markAsResolvedNeedsASelectionAndMovesTheThreadBetweenTabs() throws Exception {
		AllThreadsActivity threads = openThreads();
		click(threads, R.id.btnEdit);
		assertEquals(View.VISIBLE, threads.findViewById(R.id.layoutBottomTabResolved).getVisibility());
		click(threads, R.id.btnMarkAsResolved);
		assertEquals("Select a thread to proceed", Host.dialogMessage());

		// Ids 100 and 101 are selection circles that edit mode adds to the rows. In the open tab,
		// 101 selects thread 1.
		threads.findViewById(101).performClick();
		assertEquals(1, GLOBAL.selectedThreadID);
		click(threads, R.id.btnMarkAsResolved);
		assertEquals("Are you sure want to mark the selected message(s) as resolved?", Host.dialogMessage());
		SignInTest.answerDialog(DialogInterface.BUTTON_POSITIVE);
		assertTrue(Host.waitFor(() -> !listed(threads, "Trouble sleeping") && listed(threads, "Healthy snacks")));

		click(threads, R.id.btnTabResolved);
		assertTrue(Host.waitFor(() -> listed(threads, "Trouble sleeping") && listed(threads, "Knee pain when running")));
		click(threads, R.id.btnEdit);
		View circle = threads.findViewById(100);
		// The resolved tab's order is read from the handler's feed: circle 100 is used when thread
		// 1 comes first, otherwise 101.
		int index = GLOBAL.objAHCThreadListHandler.feed.getThreadList().get(0).getThreadID() == 1 ? 100 : 101;
		threads.findViewById(index).performClick();
		assertEquals(1, GLOBAL.selectedThreadID);
		assertNotNull(circle);
		click(threads, R.id.btnMarkAsResolved);
		assertEquals("Are you sure want to mark the selected message(s) as un-resolved?", Host.dialogMessage());
		SignInTest.answerDialog(DialogInterface.BUTTON_POSITIVE);
		assertTrue(Host.waitFor(() -> !listed(threads, "Trouble sleeping") && listed(threads, "Knee pain when running")));
		click(threads, R.id.btnTabOpen);
		assertTrue(Host.waitFor(() -> listed(threads, "Trouble sleeping")));
	}

	static void post(ThreadPostActivity form, String subject, String message) {
		((EditText) form.findViewById(R.id.txtSubject)).setText(subject);
		((EditText) form.findViewById(R.id.txtMessage)).setText(message);
		click(form, R.id.btnSubmit);
	}

	@Test
	public void newThreadsAndRepliesArePostedAndListed() throws Exception {
		AllThreadsActivity threads = openThreads();
		click(threads, R.id.imgBtnCompose);
		ThreadPostActivity form = next(ThreadPostActivity.class);
		// A message of spaces counts as empty, and the form stays open showing the message.
		post(form, "Stretching", "  ");
		assertEquals("Subject / Message can not be empty", Host.dialogMessage());
		post(form, "Stretching", "How often should I stretch?");
		AllThreadsActivity list = next(AllThreadsActivity.class);
		assertTrue(Host.waitFor(() -> listed(list, "Stretching") && listed(list, "How often should I stretch?")));

		rowOf(list, "Healthy snacks").performClick();
		click(list, R.id.btnReplyThread);
		ThreadPostActivity reply = next(ThreadPostActivity.class);
		// A reply form shows the chosen thread's subject in place of the subject field, so only
		// the message is checked.
		assertEquals(View.VISIBLE, reply.findViewById(R.id.txtSelectedSubject).getVisibility());
		assertEquals(View.GONE, reply.findViewById(R.id.txtSubject).getVisibility());
		post(reply, "", "");
		assertEquals("Message can not be empty", Host.dialogMessage());
		post(reply, "", "Thanks, nuts it is.");
		AllThreadsActivity after = next(AllThreadsActivity.class);
		assertTrue(Host.waitFor(() -> listed(after, "Thanks, nuts it is.")));
		rowOf(after, "Healthy snacks").performClick();
		assertNotNull(findText(after.findViewById(R.id.layoutMainContainer), "What can I eat between meals?"));
	}

	@Test
	public void postingWithoutNetworkSaysSoAndStaysOnTheForm() throws Exception {
		AllThreadsActivity threads = openThreads();
		rowOf(threads, "Healthy snacks").performClick();
		click(threads, R.id.btnReplyThread);
		ThreadPostActivity reply = next(ThreadPostActivity.class);
		noNetwork();
		post(reply, "", "Thanks, nuts it is.");
		assertTrue(Host.waitFor(() -> GLOBAL.netconnErrorMessage.equals(Host.dialogMessage())));
		// No new screen starts within the wait after the failed post, so the form stays where it
		// is.
		assertNull(Host.next(1000));

		// The network is still down, so a new thread from a fresh compose form fails the same way.
		click(threads, R.id.imgBtnCompose);
		ThreadPostActivity form = next(ThreadPostActivity.class);
		post(form, "Stretching", "How often should I stretch?");
		assertTrue(Host.waitFor(() -> GLOBAL.netconnErrorMessage.equals(Host.dialogMessage())));
		assertNull(Host.next(1000));
	}

	@Test
	public void inspirationSettingMakesInspirationTheDefaultPanel() throws Exception {
		Database db = new Database(app());
		// The second settings value, 2, makes the inspiration panel the one shown by default.
		db.insertSettings(1, 2);
		db.closeDatabase();
		AllThreadsActivity threads = openThreads();
		assertEquals(View.VISIBLE, threads.findViewById(R.id.layoutMainInspiration).getVisibility());
	}

	static void deliver(Intent intent) {
		// The intent's action decides which callback the base class's onHandleIntent calls. The
		// results are waited for rather than read at once.
		GCMIntentService service = Robolectric.buildService(GCMIntentService.class, intent).create().get();
		service.onStartCommand(intent, 0, 1);
	}

	@Test
	public void pushMessageRaisesTheUnreadCountAndPostsTheBadge() throws Exception {
		Robolectric.buildActivity(LoginActivity.class).setup();
		deliver(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "Your coach answered"));
		assertTrue(Host.waitFor(() -> badge() != null));
		assertEquals(1, GLOBAL.intNotification);
		Intent broadcast = shadowOf(app()).getBroadcastIntents().get(0);
		assertEquals(CommonUtilities.DISPLAY_MESSAGE_ACTION, broadcast.getAction());
		assertEquals("Your coach answered", broadcast.getStringExtra("message"));
		assertEquals("Wellbeing Plus", badge().extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Your coach answered", badge().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(1, badge().number);
		assertTrue(Host.waitFor(() -> ShadowPowerManager.getLatestWakeLock() != null));
		// A wake lock was created while the message was handled and is no longer held afterwards.
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		// Tapping the badge opens the thread list.
		assertEquals(AllThreadsActivity.class.getName(), shadowOf(badge().contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void deliveredRegistrationIsTheDeviceTokenSignInSends() throws Exception {
		deliver(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", "reg-123"));
		// The REGISTRATION intent stores reg-123 both in GLOBAL and in the registrar's
		// preferences.
		assertTrue(Host.waitFor(() -> "reg-123".equals(GLOBAL.deviceRegistrationID)));
		assertEquals("reg-123", GCMRegistrar.getRegistrationId(app()));
		// With GLOBAL cleared, the device token that sign-in sends can only come from the stored
		// registration, sent with the Android: prefix.
		GLOBAL.deviceRegistrationID = "";
		SignInTest.signIn();
		assertEquals("Android:reg-123", server.devices.get("alice"));
	}
}
