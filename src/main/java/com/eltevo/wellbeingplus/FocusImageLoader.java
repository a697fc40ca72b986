/*
 * Shows a focus-area or badge image through ImageLoader.display, picking the placeholder from
 * GLOBAL.amLoadingFocusImage at call time, so callers set that flag before each call.
 */
package com.eltevo.wellbeingplus;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads focus-area pictures and stage badges; GLOBAL.amLoadingFocusImage tells them apart for
 * the placeholder.
 */
public class FocusImageLoader extends ImageLoader {

	public FocusImageLoader(Context context) {
		super(context);
	}

	public void DisplayFocusareaImage(String url, ImageView imageView) {
		display(url, imageView, GLOBAL.amLoadingFocusImage ? R.drawable.loading_focus : R.drawable.loading);
	}
}
