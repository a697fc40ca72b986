/*
 * Each display call first shows the placeholder and tags the view with its url. One of two shared
 * worker threads then downloads the bitmap, and the main-thread handler applies it. Because of the
 * tag check, only the latest url requested for a view is shown, whatever order the downloads
 * finish in.
 */
package com.eltevo.wellbeingplus;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads images off the UI thread and shows them on it; the view shows a placeholder meanwhile
 * and keeps it when the download fails.
 */
public class ImageLoader {
	/**
	 * Static, so every loader shares these two threads; further requests wait in the queue.
	 */
	static final ExecutorService executor = Executors.newFixedThreadPool(2);
	final Handler handler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context) {
	}

	public void DisplayInspirationImage(String url, ImageView imageView) {
		display(url, imageView, R.drawable.loading);
	}

	void display(final String url, final ImageView imageView, int placeholder) {
		imageView.setImageResource(placeholder);
		imageView.setTag(url);
		executor.execute(new Runnable() {
			public void run() {
				final Bitmap bitmap = download(url);
				handler.post(new Runnable() {
					public void run() {
						// A view reused for a later url keeps that one's image.
						if (bitmap != null && url.equals(imageView.getTag())) {
							imageView.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	/**
	 * Returns null on any failure, including a non-success status (which makes getInputStream
	 * throw) or data BitmapFactory cannot decode.
	 */
	static Bitmap download(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(GLOBAL.TIMEOUT);
			conn.setReadTimeout(GLOBAL.TIMEOUT);
			InputStream is = conn.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			is.close();
			conn.disconnect();
			return bitmap;
		} catch (Exception e) {
			Log.d("ImageLoader", "Error loading " + url + ": " + e.getMessage());
			return null;
		}
	}
}
