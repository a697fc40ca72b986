/*
 * Opening screen: it records screen size and shared values in GLOBAL, then creates the database
 * tables and a default settings row. It reads the stored users to learn whether someone is saved
 * and not logged out. After a short delay it checks Wi-Fi and routes to auto-login or the main
 * screen, or shows an alert if there is no Wi-Fi.
 */
package com.eltevo.wellbeingplus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ImageView;

import java.util.ArrayList;

public class SplashActivity extends Activity {
	DisplayMetrics displaymetrics;
	Database myDB;
	ArrayList<Database.DBUser> dbUser = new ArrayList<Database.DBUser>();
	MyNetConnection myNetConn;
	AlertMessage alertMessage;
	long _userID = 0;
	int userRecords = 0;
	Handler handler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		displaymetrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay()
				.getMetrics(displaymetrics);
		// initScreen sizes its views from GLOBAL.screenWidth, so these values have to be set
		// before it runs.
		GLOBAL.screenWidth = displaymetrics.widthPixels;
		GLOBAL.screenHeight = displaymetrics.heightPixels;
		GLOBAL.areYouUpdatingTrackerGoalData = false;
		GLOBAL.applicationName = getString(R.string.app_name);
		GLOBAL.returnWeekDates();
		myNetConn = new MyNetConnection();
		alertMessage = new AlertMessage(this);
		// initScreen does its database work at once, before the delayed check, and sets
		// userRecords, which the delayed check reads.
		initScreen();

		handler = new Handler();
		// After 500 ms: with no Wi-Fi an alert shows and the screen stays put. Otherwise a stored
		// user who is not logged out goes to AutoLoginActivity and anyone else to MainActivity.
		handler.postDelayed(new Runnable() {
			public void run() {
				if (!myNetConn.isWifiConnectionAvailable(SplashActivity.this)) {
					Log.d("Net Status :", "NO");
					alertMessage.showAlert(GLOBAL.netconnErrorMessage);
				} else {
					Log.d("Net Status :", "YES");
					if (userRecords > 0 && !GLOBAL.isLoggedOut) {
						startActivity(new Intent(SplashActivity.this,
								AutoLoginActivity.class));
					} else {
						startActivity(new Intent(SplashActivity.this,
								MainActivity.class));
					}
				}
			}
		}, 500L);
	}

	public void initScreen() {
		setContentView(R.layout.splash);
		ImageView imgTop = (ImageView) findViewById(R.id.imageView1);
		RobotBlackTextView textView1 = (RobotBlackTextView) findViewById(R.id.textView1);
		RobotMediumTextView textView2 = (RobotMediumTextView) findViewById(R.id.textView2);

		// Image height buckets are 120 for widths up to 240, 140 for 241 to 320, and 266 above
		// that, so a 320-wide screen gets 140.
		if (GLOBAL.screenWidth <= 240) {
			imgTop.getLayoutParams().height = 120;
		} else if (GLOBAL.screenWidth > 240 && GLOBAL.screenWidth <= 320) {
			imgTop.getLayoutParams().height = 140;
		} else {
			imgTop.getLayoutParams().height = 266;
		}
		// Only widths of 240 or less get the smaller text offsets of 4 and 5; every other width
		// uses 2 and 3.
		if (GLOBAL.screenWidth <= 240) {

			textView1.setTextSize(GLOBAL.normalTextSize - 4);
			textView2.setTextSize(GLOBAL.normalTextSize - 5);
		} else if (GLOBAL.screenWidth == 320) {
			textView1.setTextSize(GLOBAL.normalTextSize - 2);
			textView2.setTextSize(GLOBAL.normalTextSize - 3);
		} else if (GLOBAL.screenWidth == 480) {
			textView1.setTextSize(GLOBAL.normalTextSize - 2);
			textView2.setTextSize(GLOBAL.normalTextSize - 3);
		} else {
			textView1.setTextSize(GLOBAL.normalTextSize - 2);
			textView2.setTextSize(GLOBAL.normalTextSize - 3);

		}

		myDB = new Database(this);
		// The tables are created before any query. When no settings row exists, one is inserted
		// with (0, 2), so SettingsActivity can later read two values.
		myDB.createAllTable();

		if (myDB.returnTotalSettingsInfo() < 1) {
			myDB.insertSettings(0, 2);
		}
		dbUser = (ArrayList<Database.DBUser>) myDB.getUserInfo();
		userRecords = dbUser.size();
		myDB.closeCursor();
		myDB.closeDatabase();
		// The flag is reset on every launch and then taken only from the first user row.
		GLOBAL.isLoggedOut = false;
		if (userRecords > 0) {
			if (dbUser.get(0).isLoggedOut == 1) {
				GLOBAL.isLoggedOut = true;
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			System.exit(0);
			finish();
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			System.exit(0);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Removing the pending runnable keeps a screen that closes within 500 ms from launching
		// the next activity.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
