/*
 * Drives MyHomeActivity after signing in and checks each tab in turn. Trackers open the tapped
 * tracker, and focus areas show their pictures and a toggled description. Actions are grouped,
 * filtered, postponed and completed, and the inspiration slideshow wraps at both ends. Images and
 * server replies arrive on other threads, so checks that depend on them go through Host.waitFor.
 */
package com.eltevo.wellbeingplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeTest extends AppTest {

	@Test
	public void trackersTabListsTheTrackersAndOpensTheTappedOne() throws Exception {
		MyHomeActivity home = SignInTest.signIn();
		View list = home.findViewById(R.id.layoutTrackContainer);
		assertNotNull(findText(list, "Glasses Of Water Per..."));
		((View) findText(list, "Blood Pressure").getParent()).performClick();
		// The row holding the Blood Pressure text was clicked, not the text itself; the tracker
		// screen must open with tracker 1 and the blood-pressure flag set.
		next(TrackerViewActivity.class);
		assertEquals(1, GLOBAL.selectedTrackerID);
		assertTrue(GLOBAL.isTrackBloodPressureSelected);
	}

	@Test
	public void focusAreasTabShowsPicturesBadgesDescriptionsAndOneAreasActions() throws Exception {
		MyHomeActivity home = SignInTest.signIn();
		click(home, R.id.tabFocusAreas);
		LinearLayout list = home.findViewById(R.id.layoutTrackContainer);
		// Waits until the view with id 3334 exists before reading the rows.
		assertTrue(Host.waitFor(() -> home.findViewById(3334) != null));
		ViewGroup row = (ViewGroup) list.getChildAt(1);
		ViewGroup header = (ViewGroup) row.getChildAt(0);
		// Both header images must show server pictures, not placeholders.
		assertTrue(Host.waitFor(() -> downloaded((ImageView) header.getChildAt(0)) && downloaded((ImageView) header.getChildAt(1))));

		View description = home.findViewById(3334);
		assertEquals(View.GONE, description.getVisibility());
		// The row's second child toggles the description: hidden, then shown, then hidden again.
		row.getChildAt(1).performClick();
		assertEquals(View.VISIBLE, description.getVisibility());
		assertNotNull(findText(description, "Build activity into the day you already have."));
		row.getChildAt(1).performClick();
		assertEquals(View.GONE, description.getVisibility());

		// Tapping the header limits the actions panel to this area, so Move More's actions appear
		// and Eat Well's do not.
		header.performClick();
		String actions = Host.texts(home.findViewById(R.id.layoutMeActions));
		assertTrue(actions.contains("Move More") && actions.contains("Consider a walking meeting"));
		assertFalse(actions.contains("Eat Well"));
	}

	@Test
	public void actionsTabGroupsFiltersPostponesAndCompletesActions() throws Exception {
		MyHomeActivity home = SignInTest.signIn();
		click(home, R.id.tabActions);
		View actions = home.findViewById(R.id.layoutMeActions);
		assertTrue(Host.waitFor(() -> findText(actions, "Consider a walking meeting") != null));
		String all = Host.texts(actions);
		// Each area's heading must come before its actions, checked by position in the joined
		// texts.
		assertTrue(all.indexOf("Eat Well") < all.indexOf("Write down everything you eat today"));
		assertTrue(all.indexOf("Move More") < all.indexOf("Consider a walking meeting"));

		Spinner filter = home.findViewById(R.id.spinnerActionTypes);
		// Positions 1 and 3 each keep only the actions the checks below name; position 0 brings
		// them all back.
		filter.setSelection(1);
		assertTrue(Host.waitFor(() -> Host.texts(actions).contains("Write down everything you eat today")
				&& !Host.texts(actions).contains("Try a new vegetable this week") && !Host.texts(actions).contains("Consider a walking meeting")));
		filter.setSelection(3);
		assertTrue(Host.waitFor(() -> Host.texts(actions).contains("Consider a walking meeting")
				&& !Host.texts(actions).contains("Write down everything you eat today")));
		filter.setSelection(0);
		assertTrue(Host.waitFor(() -> Host.texts(actions).contains("Write down everything you eat today")
				&& Host.texts(actions).contains("Consider a walking meeting")));
		View meeting = findText(actions, "Consider a walking meeting");
		// Two levels above the text is the whole action item, which holds its Maybe Later control.
		ViewGroup item = (ViewGroup) meeting.getParent().getParent();
		findText(item, "Maybe Later").performClick();
		// Postponing moves the walking meeting below the stairs action.
		assertTrue(Host.waitFor(() -> {
			String t = Host.texts(actions);
			return t.indexOf("Take the stairs instead of the lift") >= 0
					&& t.indexOf("Take the stairs instead of the lift") < t.indexOf("Consider a walking meeting");
		}));

		((View) findText(actions, "Write down everything you eat today").getParent()).performClick();
		// Tapping an action asks for confirmation before completing it.
		assertEquals("I have completed this item", Host.dialogMessage());
		SignInTest.answerDialog(DialogInterface.BUTTON_POSITIVE);
		// After the positive answer the completed action leaves the list while another stays.
		assertTrue(Host.waitFor(() -> findText(actions, "Try a new vegetable this week") != null
				&& findText(actions, "Write down everything you eat today") == null));
	}

	@Test
	public void rewardsAndInspirationPanelLoadsImagesAndTheSlideshowWraps() throws Exception {
		MyHomeActivity home = SignInTest.signIn();
		// The rewards image loads by itself when the home screen opens.
		assertTrue(Host.waitFor(() -> downloaded(home.findViewById(R.id.imageRewards))));
		click(home, R.id.imgTabInspiration);
		assertEquals(View.VISIBLE, home.findViewById(R.id.layoutMainInspiration).getVisibility());
		android.widget.TextView title = home.findViewById(R.id.inspirationImageTitle);
		assertEquals("Start the day with a walk", title.getText().toString());
		assertTrue(Host.waitFor(() -> downloaded(home.findViewById(R.id.imageInspiration))));
		// The sequence Next, Previous, Previous, Next goes to the second title, back to the first,
		// wraps to the last, then wraps forward to the first.
		click(home, R.id.imgNext);
		assertEquals("A glass of water before each meal", title.getText().toString());
		click(home, R.id.imgPrevious);
		click(home, R.id.imgPrevious);
		assertEquals("Screens off an hour before bed", title.getText().toString());
		click(home, R.id.imgNext);
		assertEquals("Start the day with a walk", title.getText().toString());

		GLOBAL.objInspirationHandler = new InspirtationFeedHandler();
		// On a newly built home screen with an empty inspiration feed both arrows are hidden,
		// leaving nothing to step through.
		MyHomeActivity empty = Robolectric.buildActivity(MyHomeActivity.class).setup().get();
		assertEquals(View.INVISIBLE, empty.findViewById(R.id.imgNext).getVisibility());
		assertEquals(View.INVISIBLE, empty.findViewById(R.id.imgPrevious).getVisibility());
	}
}
