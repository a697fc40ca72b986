/*
 * Keeps the Context it is given; nothing in it makes requests.
 */
package com.eltevo.wellbeingplus;

import android.content.Context;

/**
 * The screens keep one in GLOBAL.clientHTTP; requests go through GLOBAL.returnJSON and postJSON.
 */
public class MyHttpClient {
	final Context context;

	public MyHttpClient(Context context) {
		this.context = context;
	}
}
