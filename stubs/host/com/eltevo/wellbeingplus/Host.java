/*
 * Stand-in for the Android host under Robolectric, which opens no screen by itself: it opens each
 * activity that the app starts, runs the main looper while the app's background tasks finish, and
 * reads what a screen shows. The start (AppStart) and the tests use it.
 */
package com.eltevo.wellbeingplus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.ProgrammeServer;

/**
 * Tests call next to turn the main looper until the app asks to start an activity, then build that
 * activity; texts reads the visible text views and any open dialog.
 */
public final class Host {
	private Host() {
	}

	/** Starts the programme server on a free port and points the app's provider-list setting at it. */
	public static ProgrammeServer startServer() throws Exception {
		ProgrammeServer server = new ProgrammeServer(0).start();
		GLOBAL.ServiceProviderURL = server.url();
		return server;
	}

	/** Runs the main looper, 50 ms of its clock a turn, until check holds or timeoutMs of real time pass. */
	public static boolean waitFor(BooleanSupplier check, long timeoutMs) {
		long end = System.currentTimeMillis() + timeoutMs;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (check.getAsBoolean()) return true;
			if (System.currentTimeMillis() > end) return false;
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				return false;
			}
		}
	}

	public static boolean waitFor(BooleanSupplier check) {
		return waitFor(check, 10000);
	}

	/** Opens the next activity the app starts within timeoutMs, as the host would; null when none. */
	public static Activity next(long timeoutMs) throws Exception {
		Intent[] started = new Intent[1];
		if (!waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, timeoutMs)) {
			return null;
		}
		Class<? extends Activity> type = Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class);
		// Unlike Android, the activity that made the request is not paused here, and intent flags
		// are not applied.
		return Robolectric.buildActivity(type, started[0]).setup().get();
	}

	public static Activity next() throws Exception {
		return next(10000);
	}

	/** The texts a person sees: every shown text view of the screen, then the message of an open dialog. */
	public static String texts(Activity activity) {
		StringBuilder out = new StringBuilder(texts(activity.getWindow().getDecorView()));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == activity) {
			out.append("[dialog] ").append(shadowOf(dialog).getMessage()).append('\n');
		}
		return out.toString();
	}

	/** The message of the dialog showing now, or null. */
	public static String dialogMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog != null && dialog.isShowing() ? String.valueOf(shadowOf(dialog).getMessage()) : null;
	}

	/** The texts of the shown text views under root, one a line. */
	public static String texts(View root) {
		StringBuilder out = new StringBuilder();
		collect(root, out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
		}
	}
}
