/*
 * Shared constants for push-message broadcasting, and a helper that wraps a text in an Intent
 * carrying DISPLAY_MESSAGE_ACTION and the EXTRA_MESSAGE extra and broadcasts it through the given
 * Context.
 */
package com.eltevo.wellbeingplus;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public final class CommonUtilities {

    static final String SERVER_URL = "http://www.appserver.example/gcm/register.php";
    public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
    public static final String TAG = GLOBAL.applicationName;
    public static final String DISPLAY_MESSAGE_ACTION = "com.eltevo.wellbeingplus.DISPLAY_MESSAGE";
    public static final String EXTRA_MESSAGE = "message";

    /**
     * A receiver registered for DISPLAY_MESSAGE_ACTION reads the text back under the EXTRA_MESSAGE
     * key; the debug log line is fixed and never includes the message.
     */
    static void displayMessage(Context context, String message) {
        Log.d("MESSAGE :", "MORGAN");
        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
        intent.putExtra(EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }
}
