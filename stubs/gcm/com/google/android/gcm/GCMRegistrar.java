/*
 * Stand-in for GCMRegistrar of Google's GCM client library (gcm.jar), which no package registry
 * serves. It keeps the registration id in the app's SharedPreferences. No push server exists
 * here, so register() obtains nothing by itself: a registration reaches the app as the
 * REGISTRATION intent the GCM service would deliver to its GCMBaseIntentService.
 */
package com.google.android.gcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

public final class GCMRegistrar {
	static final String PREFERENCES = "com.google.android.gcm";
	static final String PROPERTY_REG_ID = "regId";
	static final String PROPERTY_ON_SERVER = "onServer";

	private GCMRegistrar() {
	}

	/** The device can always take pushes here. */
	public static void checkDevice(Context context) {
	}

	/** Throws IllegalStateException when the manifest does not define the app's C2D_MESSAGE permission. */
	public static void checkManifest(Context context) {
		String permission = context.getPackageName() + ".permission.C2D_MESSAGE";
		try {
			context.getPackageManager().getPermissionInfo(permission, PackageManager.GET_PERMISSIONS);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException("Application does not define permission " + permission);
		}
	}

	/** Asks for a registration id; the answer, if any, arrives as a REGISTRATION intent. */
	public static void register(Context context, String... senderIds) {
	}

	public static String getRegistrationId(Context context) {
		// Returns the stored id as it is, unlike the GCM library, which returns an empty string
		// once the app's version code differs from the one saved with the id.
		return prefs(context).getString(PROPERTY_REG_ID, "");
	}

	static void setRegistrationId(Context context, String regId) {
		prefs(context).edit().putString(PROPERTY_REG_ID, regId).putBoolean(PROPERTY_ON_SERVER, false).commit();
	}

	public static boolean isRegisteredOnServer(Context context) {
		return prefs(context).getBoolean(PROPERTY_ON_SERVER, false);
	}

	/** Nothing is held between calls. */
	public static void onDestroy(Context context) {
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}
}
