/*
 * Tests the tracker week view and the reading form. GLOBAL.returnWeekDates fills this week's dates
 * as M/d/yyyy strings, Monday first. The tracker view marks each day with a circle drawable and
 * shows the value of the tapped day. TrackerUpdateActivity checks each value's range before saving
 * and then returns to the view. The helpers find a day's circle by the resource name imgDay plus
 * the day number and read which drawable its background came from. openTracker signs in first, so
 * each tracker test starts from a fresh launch.
 */
package com.eltevo.wellbeingplus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class TrackerTest extends AppTest {

	/** This week's day number, Monday 1 to Sunday 7, of today. */
	static int today() {
		// Calendar counts Sunday as 1 through Saturday as 7. Adding 5, taking the remainder by 7
		// and adding 1 shifts that: Sunday gives 6 % 7 + 1 = 7, Monday gives 7 % 7 + 1 = 1,
		// Saturday gives 12 % 7 + 1 = 6.
		return (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
	}

	static TrackerViewActivity openTracker(String name) throws Exception {
		MyHomeActivity home = SignInTest.signIn();
		View list = home.findViewById(R.id.layoutTrackContainer);
		assertTrue(Host.waitFor(() -> findText(list, name) != null));
		((View) findText(list, name).getParent()).performClick();
		TrackerViewActivity view = next(TrackerViewActivity.class);
		// The title is drawn with one space on each side of the name, so its match marks that this
		// tracker has loaded.
		assertTrue(Host.waitFor(() -> text(view, R.id.txtTabTitle).equals(" " + name + " ")));
		return view;
	}

	static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static int circle(android.app.Activity a, int day) {
		// The id is looked up by name, so day must be 1 to 7, matching imgDay1 to imgDay7.
		View img = a.findViewById(a.getResources().getIdentifier("imgDay" + day, "id", a.getPackageName()));
		return shadowOf(img.getBackground()).getCreatedFromResId();
	}

	static void tapDay(android.app.Activity a, int day) {
		a.findViewById(a.getResources().getIdentifier("imgDay" + day, "id", a.getPackageName())).performClick();
	}

	@Test
	public void weekDatesRunMondayToSundayAndSelectedDateShowsMonthAndDay() {
		GLOBAL.returnWeekDates();
		assertEquals(Arrays.asList("Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"), GLOBAL.arrWeekDays);
		String todayDate = new SimpleDateFormat("M/d/yyyy", Locale.US).format(Calendar.getInstance().getTime());
		// arrWeekDates starts at index 0, so today's date sits at today's day number less one.
		assertEquals(todayDate, GLOBAL.arrWeekDates.get(today() - 1));
		// M/d/yyyy becomes a month abbreviation and a two-digit day, so 12/5/2026 gives Dec and
		// 05.
		assertArrayEquals(new String[] { "Dec", "05" }, GLOBAL.returnSelectedDate("12/5/2026"));
		assertArrayEquals(new String[] { "Jan", "31" }, GLOBAL.returnSelectedDate("1/31/2027"));
	}

	@Test
	public void weekViewShowsTheGoalTheDaysWithValuesAndTheTappedDaysValue() throws Exception {
		TrackerViewActivity view = openTracker("Steps");
		assertEquals("Walk 8000 steps a day ", text(view, R.id.txtGoalDescription));
		assertEquals(" 8000", text(view, R.id.txtGoalValue));
		assertEquals("Steps today", text(view, R.id.txtTrackerViewPrompt));
		assertEquals("Mon", text(view, R.id.txtDay1));
		for (int day = 1; day <= 7; day++) {
			// Only today and Sunday may hold readings here, so every other day must show
			// circle_off.
			if (day != today() && day != 7) assertEquals(R.drawable.circle_off, circle(view, day));
		}
		tapDay(view, today());
		assertEquals("6500", text(view, R.id.txtTrackerViewValue));
		// The selected day that has a reading shows green_circle_on. Once another day is tapped,
		// today keeps its reading but drops to green_circle.
		assertEquals(R.drawable.green_circle_on, circle(view, today()));
		String[] shown = GLOBAL.returnSelectedDate(GLOBAL.arrWeekDates.get(today() - 1));
		assertEquals(shown[0], text(view, R.id.txtTrackerViewDay));
		assertEquals(shown[1], text(view, R.id.txtTrackerViewDate));
		// Picks Sunday, or Monday when today is Sunday, so the tapped day is never today.
		int other = today() == 7 ? 1 : 7;
		tapDay(view, other);
		assertEquals("0", text(view, R.id.txtTrackerViewValue));
		assertEquals(R.drawable.green_circle, circle(view, today()));
		// No log line may contain the session token.
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) assertFalse(item.msg, item.msg.contains(GLOBAL.userToken));
	}

	@Test
	public void inspirationSettingMakesInspirationTheDefaultPanel() throws Exception {
		Database db = new Database(app());
		db.insertSettings(1, 2);
		db.closeDatabase();
		TrackerViewActivity view = openTracker("Steps");
		assertEquals(View.VISIBLE, view.findViewById(R.id.layoutMainInspiration).getVisibility());
		assertEquals(View.GONE, view.findViewById(R.id.layoutRewards).getVisibility());
	}

	@Test
	public void readingFromAnotherYearIsNotShownOnADayWhoseDatePartsAddUpTheSame() throws Exception {
		GLOBAL.returnWeekDates();
		int day = 1;
		while (day == today() || Integer.parseInt(GLOBAL.arrWeekDates.get(day - 1).split("/")[1]) > 27) day++;
		Calendar taken = Calendar.getInstance();
		taken.setTime(new SimpleDateFormat("M/d/yyyy").parse(GLOBAL.arrWeekDates.get(day - 1)));
		taken.set(Calendar.HOUR_OF_DAY, 13);
		taken.set(Calendar.MINUTE, 5);
		taken.add(Calendar.YEAR, -1);
		taken.add(Calendar.DAY_OF_MONTH, 1);
		// Signs in through the API alone to get a token, so the reading exists on the server
		// before the tracker screen loads.
		GLOBAL.returnJSON(server.url() + "/hwy/registerdevice?username=alice&password=sunrise42&platform=&devicetoken=");
		String token = new JSONObject(GLOBAL.strJSONMessage).getString("token");
		GLOBAL.returnJSON(server.url() + "/hwy/trackerupdate?token=" + token + "&trackerid=2&value=7000&value2=&timestamp="
				+ taken.getTimeInMillis() / 1000);
		TrackerViewActivity view = openTracker("Steps");
		assertEquals(R.drawable.circle_off, circle(view, day));
		tapDay(view, day);
		assertEquals("0", text(view, R.id.txtTrackerViewValue));
		// The reading does reach the goal feed with its 13:05:00 time, yet the day with the same
		// date sum shows none.
		assertTrue(GLOBAL.objTrackerGoalHandler.feed.getList().stream()
				.anyMatch(r -> r.getTrackerTimeStampDate().endsWith(" 13:05:00")));
	}

	@Test
	public void trackerTheServerDoesNotKnowShowsAnError() throws Exception {
		SignInTest.signIn();
		// 99 is a tracker id the server does not serve, so opening the view on it fails with the
		// error dialog.
		GLOBAL.selectedTrackerID = 99;
		Robolectric.buildActivity(TrackerViewActivity.class).setup();
		assertTrue(Host.waitFor(() -> "Error Occured. Please try again....".equals(Host.dialogMessage())));
	}

	static TrackerUpdateActivity add(TrackerViewActivity view, int day) throws Exception {
		tapDay(view, day);
		click(view, R.id.imgBtnAdd);
		return next(TrackerUpdateActivity.class);
	}

	static void enter(TrackerUpdateActivity form, String value, String value2) {
		((EditText) form.findViewById(R.id.txtTrackerInput)).setText(value);
		((EditText) form.findViewById(R.id.txtTrackerInput1)).setText(value2);
		click(form, R.id.imgBtnDone);
	}

	@Test
	public void readingIsCheckedSavedAndShownOnItsDay() throws Exception {
		int day = today() == 7 ? 1 : 7;
		TrackerUpdateActivity form = add(openTracker("Steps"), day);
		assertEquals(View.GONE, form.findViewById(R.id.layoutTrackValue2).getVisibility());
		// Letters and empty input both give the number prompt. 50001 is one above the top of the
		// Steps range, 0 to 50000.
		enter(form, "9k", "");
		assertEquals("Please enter number", Host.dialogMessage());
		enter(form, "", "");
		assertEquals("Please enter number", Host.dialogMessage());
		enter(form, "50001", "");
		assertEquals("Please enter value between 0 and 50000", Host.dialogMessage());
		enter(form, "9000", "");
		TrackerViewActivity back = next(TrackerViewActivity.class);
		assertTrue(Host.waitFor(() -> text(back, R.id.txtTrackerViewValue).equals("9000")
				&& circle(back, day) == R.drawable.green_circle_on));
		assertEquals(R.drawable.green_circle, circle(back, today()));
	}

	@Test
	public void bloodPressureTakesTwoValuesBothInRange() throws Exception {
		int day = today() == 7 ? 1 : 7;
		TrackerUpdateActivity form = add(openTracker("Blood Pressure"), day);
		assertEquals(View.VISIBLE, form.findViewById(R.id.layoutTrackValue2).getVisibility());
		// Blood pressure shows the second field, and it is checked too: it must be a number from
		// 40 to 250, so x and 300 are refused.
		enter(form, "128", "x");
		assertEquals("Please enter number", Host.dialogMessage());
		enter(form, "128", "300");
		assertEquals("Please enter value between 40 and 250", Host.dialogMessage());
		enter(form, "128", "84");
		TrackerViewActivity back = next(TrackerViewActivity.class);
		assertTrue(Host.waitFor(() -> text(back, R.id.txtTrackerViewValue).equals("128")
				&& back.findViewById(R.id.layoutPrompt2).getVisibility() == View.VISIBLE));
		// The second value is shown with padding, hence the trim.
		assertEquals("84", text(back, R.id.txtTrackerViewValue1).trim());
	}
}
