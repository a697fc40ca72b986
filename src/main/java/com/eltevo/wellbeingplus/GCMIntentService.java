/*
 * Connects GCM callbacks to the app's shared state. Registration stores the device id in
 * GLOBAL.deviceRegistrationID and unregistration empties it. Each message increments
 * GLOBAL.intNotification before it is broadcast and turned into a notification. Errors are only
 * logged.
 */
package com.eltevo.wellbeingplus;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;

/**
 * Receives the push messages and registrations that GCM delivers.
 */
public class GCMIntentService extends GCMBaseIntentService {
	static NotificationManager notificationManager;

	public GCMIntentService() {
		super(CommonUtilities.SENDER_ID);
	}

	/**
	 * The id is what sign-in sends as devicetoken.
	 */
	@Override
	protected void onRegistered(Context context, String registrationId) {
		Log.i(CommonUtilities.TAG, "Device registered");
		GLOBAL.deviceRegistrationID = registrationId;
	}

	@Override
	protected void onUnregistered(Context context, String registrationId) {
		Log.i(CommonUtilities.TAG, "Device unregistered");
		// Empty rather than null, matching GLOBAL's starting value.
		GLOBAL.deviceRegistrationID = "";
	}

	/**
	 * A new coach answer: one more unread, broadcast to the open screen and shown as notification.
	 */
	@Override
	protected void onMessage(Context context, Intent intent) {
		String message = intent.getStringExtra(CommonUtilities.EXTRA_MESSAGE);
		// Counted before the broadcast, so anything reading the count while handling it sees the
		// new total.
		GLOBAL.intNotification = GLOBAL.intNotification + 1;
		CommonUtilities.displayMessage(context, message);
		AllThreadsActivity.generateNotificationBadge(context, message);
	}

	@Override
	protected void onError(Context context, String errorId) {
		Log.i(CommonUtilities.TAG, "Received error: " + errorId);
	}
}
