/*
 * Shows the settings screen: a dashboard choice saved to the local database, a sign-out button and
 * a bottom tab bar. onCreate records screen size and navigation state in GLOBAL. It then builds
 * the views and reads the stored settings into the spinner. Every database use opens a fresh
 * Database and closes its cursor and connection right after. Sign-out marks the user as logged out
 * and restarts the app at the splash screen.
 */
package com.eltevo.wellbeingplus;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import java.util.ArrayList;

public class SettingsActivity extends Activity {
	DisplayMetrics displaymetrics;
	AlertMessage alertMessage;
	/**
	 * Spinner positions 0 to 2 map to these labels, and that position is the number stored as the
	 * dashboard setting.
	 */
	static String[] arrDashboardOptions = new String[] { "Actions",
			"Focus Areas", "Trackers" };
	Spinner spinnerDashboard;
	Button btnSignOut;
	int _inspiration = 0;
	int _dashboard = 0;
	Typeface robotMedium;
	Database myDB;
	LinearLayout tabLayoutSettings, tabLayoutAsk, tabLayoutHome;
	ImageView tabAsk, tabHome, tabSettings;
	MyNetConnection myNetConn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		displaymetrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay()
				.getMetrics(displaymetrics);
		GLOBAL.screenWidth = displaymetrics.widthPixels;
		GLOBAL.screenHeight = displaymetrics.heightPixels;
		// Other screens read GLOBAL.screenBackTo to learn that settings was the screen last shown.
		GLOBAL.screenBackTo = GLOBAL.screenSettings;
		GLOBAL.THREAD_MODE = GLOBAL.THREAD_MODE_OPEN;
		Log.d("SCREEN BACK TO :", "" + GLOBAL.screenBackTo);
		myNetConn = new MyNetConnection();
		alertMessage = new AlertMessage(this);
		try {
			// If the font can't be loaded, robotMedium stays null and the sign-out button gets no
			// custom face.
			robotMedium = Typeface.createFromAsset(getAssets(),
					"fonts/robotomedium.ttf");
		} catch (Exception ex) {

		}
		// initScreen has to run first, because it assigns spinnerDashboard, which the setSelection
		// below uses.
		initScreen();

		myDB = new Database(this);
		// The list holds numbers as text, with index 0 the inspiration value and index 1 the
		// dashboard position. A list shorter than two entries or a non-numeric entry throws here.
		// SplashActivity inserts a settings row when none exists.
		ArrayList<String> ss = myDB.returnSettingsInfo();
		myDB.closeCursor();
		myDB.closeDatabase();
		_inspiration = Integer.parseInt(ss.get(0));
		_dashboard = Integer.parseInt(ss.get(1));
		// Setting the selection can fire the listener below, which writes the same position back
		// to the database.
		spinnerDashboard.setSelection(_dashboard);

	}

	/**
	 * Finds viewGap_0 to viewGap_6 by resource name and sets each one's height. Each of them has
	 * to exist in the layout, or findViewById returns null and the call throws.
	 */
	void setSpaceHeight(int height) {
		View view = new View(this);
		for (int i = 0; i < 7; i++) {
			int id = getResources().getIdentifier("viewGap_" + i, "id",
					getPackageName());
			view = findViewById(id);
			view.getLayoutParams().height = height;
		}
	}

	/**
	 * Resizes txtTitle2 and txtTitle3. Both must be RobotBlackTextView in the layout, or the cast
	 * throws.
	 */
	void setTitleTextSize(int isize) {
		RobotBlackTextView txtTitle = new RobotBlackTextView(this);
		for (int i = 2; i < 4; i++) {
			int id = getResources().getIdentifier("txtTitle" + i, "id",
					getPackageName());
			txtTitle = (RobotBlackTextView) findViewById(id);
			txtTitle.setTextSize(isize);
		}
	}

	public void initScreen() {
		setContentView(R.layout.settings);
		RobotBlackTextView txtMainTitle = (RobotBlackTextView) findViewById(R.id.txtMainTitle);
		RobotMediumTextView txtSubTitle1 = (RobotMediumTextView) findViewById(R.id.txtSubTitle1);
		RobotMediumTextView txtSubTitle2 = (RobotMediumTextView) findViewById(R.id.txtSubTitle2);
		btnSignOut = (Button) findViewById(R.id.btnSignOut);
		tabAsk = (ImageView) findViewById(R.id.tabAsk);
		tabHome = (ImageView) findViewById(R.id.tabHome);
		tabSettings = (ImageView) findViewById(R.id.tabSettings);
		spinnerDashboard = (Spinner) findViewById(R.id.spinnerDashboard);
		tabLayoutSettings = (LinearLayout) findViewById(R.id.tabLayoutSettings);
		tabLayoutAsk = (LinearLayout) findViewById(R.id.tabLayoutAsk);
		tabLayoutHome = (LinearLayout) findViewById(R.id.tabLayoutHome);
		tabLayoutSettings = (LinearLayout) findViewById(R.id.tabLayoutSettings);
		tabLayoutAsk = (LinearLayout) findViewById(R.id.tabLayoutAsk);
		tabLayoutHome = (LinearLayout) findViewById(R.id.tabLayoutHome);

		tabLayoutSettings.setOnClickListener(listener);
		tabLayoutAsk.setOnClickListener(listener);
		tabLayoutHome.setOnClickListener(listener);

		tabLayoutSettings.setOnClickListener(listener);
		tabLayoutAsk.setOnClickListener(listener);
		tabLayoutHome.setOnClickListener(listener);

		tabAsk.setOnClickListener(listener);
		tabHome.setOnClickListener(listener);
		tabSettings.setOnClickListener(listener);
		btnSignOut.setOnClickListener(listener);
		// Width buckets: 240 or less shrinks spacing by 8 and fonts by 2 to 4 points. Exactly 320
		// uses spacing minus 5 and a normal-size button. Every other width, such as 360 or 1080,
		// falls to the last branch, which matches the 480 branch.
		if (GLOBAL.screenWidth <= 240) {
			setSpaceHeight(GLOBAL.spaceHeight - 8);
			txtMainTitle.setTextSize(GLOBAL.mainTitleSize - 2);
			setTitleTextSize(GLOBAL.subTitleSize - 4);
			txtSubTitle1.setTextSize(GLOBAL.normalTextSize - 4);
			txtSubTitle2.setTextSize(GLOBAL.normalTextSize - 4);
			btnSignOut.setTypeface(robotMedium, Typeface.BOLD);
			btnSignOut.setTextSize(GLOBAL.normalTextSize);
		} else if (GLOBAL.screenWidth == 320) {
			setSpaceHeight(GLOBAL.spaceHeight - 5);
			txtMainTitle.setTextSize(GLOBAL.mainTitleSize);
			setTitleTextSize(GLOBAL.subTitleSize);
			txtSubTitle1.setTextSize(GLOBAL.normalTextSize);
			txtSubTitle2.setTextSize(GLOBAL.normalTextSize);
			btnSignOut.setTypeface(robotMedium, Typeface.BOLD);
			btnSignOut.setTextSize(GLOBAL.normalTextSize);
		} else if (GLOBAL.screenWidth == 480) {
			setSpaceHeight(GLOBAL.spaceHeight);
			txtMainTitle.setTextSize(GLOBAL.mainTitleSize);
			setTitleTextSize(GLOBAL.subTitleSize);
			txtSubTitle1.setTextSize(GLOBAL.normalTextSize);
			txtSubTitle2.setTextSize(GLOBAL.normalTextSize);
			btnSignOut.setTypeface(robotMedium, Typeface.BOLD);
			btnSignOut.setTextSize(GLOBAL.subTitleSize);
		} else {
			setSpaceHeight(GLOBAL.spaceHeight);
			txtMainTitle.setTextSize(GLOBAL.mainTitleSize);
			setTitleTextSize(GLOBAL.subTitleSize);
			txtSubTitle1.setTextSize(GLOBAL.normalTextSize);
			txtSubTitle2.setTextSize(GLOBAL.normalTextSize);
			btnSignOut.setTypeface(robotMedium, Typeface.BOLD);
			btnSignOut.setTextSize(GLOBAL.subTitleSize);

		}
		// The adapter is built from the static array, so list order and stored positions stay
		// aligned.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, arrDashboardOptions);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		spinnerDashboard.setAdapter(adapter);
		spinnerDashboard
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						// Each selection writes the new position straight to the database, with no
						// save button.
						_dashboard = spinnerDashboard.getSelectedItemPosition();
						System.out.println(_inspiration + "==" + _dashboard);
						myDB = new Database(SettingsActivity.this);
						myDB.updateTabSetting(_dashboard);
						myDB.closeCursor();
						myDB.closeDatabase();
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
						_inspiration = 0;
					}

				});
	}

	/**
	 * One listener serves the tab icons, their surrounding layouts and sign-out, telling them
	 * apart by view id. An icon and its layout lead to the same screen.
	 */
	public android.view.View.OnClickListener listener = new View.OnClickListener() {

		public void onClick(View v) {
			if (v.getId() == R.id.tabHome || v.getId() == R.id.tabLayoutHome) {
				// The new screen is started without finishing this one, so it stays on the back
				// stack.
				startActivity(new Intent(SettingsActivity.this,
						MyHomeActivity.class));
			} else if (v.getId() == R.id.tabSettings
					|| v.getId() == R.id.tabLayoutSettings) {
				// already on the settings screen
			} else if (v.getId() == R.id.tabAsk
					|| v.getId() == R.id.tabLayoutAsk) {
				startActivity(new Intent(SettingsActivity.this,
						AllThreadsActivity.class));
			} else if (v.getId() == R.id.btnSignOut) {
				try {
					new AlertDialog.Builder(SettingsActivity.this)
							.setTitle(GLOBAL.applicationName)
							.setMessage("Do you really want to sign out now?")
							.setIcon(android.R.drawable.ic_dialog_alert)
							.setPositiveButton(
									"Yes",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int whichButton) {
											// The token is cleared and the user row is marked
											// through the id found by GLOBAL.userName.
											// SplashActivity resets GLOBAL.isLoggedOut and
											// recomputes it from the first stored user, so the
											// database write decides the route it takes next.
											GLOBAL.userToken = "";
											GLOBAL.isLoggedOut = true;
											myDB = new Database(
													SettingsActivity.this);
											long user_id = myDB
													.getUserIDByUserName(GLOBAL.userName);
											myDB.updateLogoutStatus(1, user_id);
											myDB.closeCursor();
											myDB.closeDatabase();

											Intent intent = new Intent(
													SettingsActivity.this,
													SplashActivity.class);
											// CLEAR_TOP drops activities above an existing
											// SplashActivity in the task rather than stacking
											// another one on top.
											intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
											intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
											startActivity(intent);
										}
									}).setNegativeButton("No", null).show();
				} catch (Exception ex) {

				}
			}
		}

	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// System.exit ends the whole process, not just this screen, so back leaves the app
		// entirely.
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
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
