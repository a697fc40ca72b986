/*
 * Asks the connectivity service for the active network and reports whether it is connected; a
 * missing service and no active network both give false.
 */
package com.eltevo.wellbeingplus;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class MyNetConnection {

	/**
	 * True when the device has a connected network, whatever its kind.
	 */
	public boolean isWifiConnectionAvailable(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity == null ? null : connectivity.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
