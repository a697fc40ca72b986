/*
 * Shows a form where the user enters an integer reading for a selected tracker and day, or two
 * readings when GLOBAL.isTrackBloodPressureSelected is set, and sends it to the server. onCreate
 * stores the screen size and the GCM registration ID in GLOBAL. It then calls initScreen, which
 * picks the layout by width, scales the text and fills the prompts and the allowed range from the
 * first TrackerGoal in GLOBAL.objTrackerGoalHandler. Pressing Done validates the token, and
 * updateTrackerInfo then range-checks the input into the static trackerValue fields and starts
 * initAsyncSaveTrackerInfo. That task calls GLOBAL.returnJSON off the UI thread; afterwards
 * onPostExecute reads GLOBAL.strJSONMessage, reparses the tracker feed and opens
 * TrackerViewActivity. Most state moves between these steps through GLOBAL fields rather than
 * through arguments.
 */
package com.eltevo.wellbeingplus;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.google.android.gcm.GCMRegistrar;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class TrackerUpdateActivity extends Activity {

	// screen width, height
	DisplayMetrics displaymetrics;
	// jsonObject
	JSONObject jsonObject;
	// my network connection handler
	MyNetConnection myNetConn;

	// alertMessage
	AlertMessage alertMessage;

	RobotMediumTextView RobotMediumTextView;
	RobotBoldTextView txtTabTitle, txtTrackerViewValue, txtTrackerViewValue1;
	RobotBlackTextView txtTrackerViewDate;
	RobotMediumTextView txtTrackerViewDay, txtTrackerViewTitle,
			txtTrackerViewTitle1, txtGoalDescription, txtGoalDescription1;
	ImageView tabSettings, tabHome, tabAsk;
	LinearLayout tabLayoutHome, tabLayoutSettings, tabLayoutAsk,
			layoutPrompt2, layoutTrackValue2;
	EditText txtTrackerInput,txtTrackerInput1;
	
	Button trackerUpdateBtnBack, imgBtnDone;
	
	Typeface robotMedium;
	
	/**
	 * Written by updateTrackerInfo and read by the background task when it builds the request. In
	 * the single-value path trackerValue1 is not assigned, so value2 carries whatever it last
	 * held: 0 on first use in the process, or an earlier blood-pressure reading.
	 */
	static int trackerValue, trackerValue1;
	/**
	 * Inclusive range for accepted input, reset to 0 in onCreate and filled by initScreen from the
	 * first TrackerGoal. If the feed is empty or the min string fails to parse, both stay 0, so
	 * only an input of 0 passes the range check.
	 */
	int minVal, maxVal;
	Database myDB;
	/**
	 * onDestroy cancels this task only when it is non-null.
	 */
	AsyncTask<Void, Void, Void> mRegisterTask;
	int _inspiration = 0, _dashboard = 0;
	Spinner spinnerDashboard;

	// PRogress Dialog
	private ProgressDialog mProgressDialog;
	/**
	 * Filled from GLOBAL.returnSelectedDate; printDate shows element 0 as the day and element 1 as
	 * the date.
	 */
	String[] arrDateString;
	// calendar
	Calendar now = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Returns screen width, height
		displaymetrics = new DisplayMetrics();
		// The metrics must be in GLOBAL before initScreen runs, because initScreen chooses the
		// layout and spacing from GLOBAL.screenWidth.
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		GLOBAL.screenWidth = displaymetrics.widthPixels;
		GLOBAL.screenHeight = displaymetrics.heightPixels;

		minVal = 0;
		maxVal = 0;
		GLOBAL.THREAD_MODE = GLOBAL.THREAD_MODE_OPEN;

		now = Calendar.getInstance();
		myNetConn = new MyNetConnection();
		mProgressDialog = new ProgressDialog(this);
		// Starts false on each creation; the Done button sets it true so that the background task
		// builds the update URL instead of the plain fetch URL.
		GLOBAL.areYouUpdatingTrackerGoalData = false;
		GLOBAL.screenBackTo = GLOBAL.screenTrackerUpdate;
		// use AlertMessage Class to display message
		alertMessage = new AlertMessage(this);

		// If the font asset cannot be loaded, the failure is ignored and robotMedium stays null.
		// setTypeface(null, BOLD) then falls back to the default family in bold.
		try {
			robotMedium = Typeface.createFromAsset(getAssets(),
					"fonts/robotomedium.ttf");
		} catch (Exception e) {

		}

		registerDeviceForNotification();

		// A second registration attempt is made only when the ID read by the first call is empty
		// or whitespace.
		if (GLOBAL.deviceRegistrationID.equals("")
				|| GLOBAL.deviceRegistrationID.trim() == null
				|| GLOBAL.deviceRegistrationID.matches("^\\s*$")) {
			registerDeviceForNotification();
		}

		initScreen();

		GLOBAL.returnWeekDates();
	}

	/**
	 * Registers mHandleMessageReceiver for the DISPLAY_MESSAGE action and copies the stored GCM
	 * registration ID into GLOBAL. When no ID is stored, GCMRegistrar.register is called, but it
	 * returns nothing here, so GLOBAL.deviceRegistrationID is still empty when this method
	 * returns.
	 */
	void registerDeviceForNotification() {

		// check that the device supports GCM
		GCMRegistrar.checkDevice(this);

		// check the manifest setup
		GCMRegistrar.checkManifest(this);

		// broadcast and registration
		registerReceiver(mHandleMessageReceiver, new IntentFilter(
				"com.eltevo.wellbeingplus.DISPLAY_MESSAGE"));

		// get device registration ID
		GLOBAL.deviceRegistrationID = GCMRegistrar.getRegistrationId(this);

		if (GLOBAL.deviceRegistrationID.equals("")) {
			GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");
		}

	}
	
	// set gap height between the layout sections
	void setSpaceHeight(int isize) {
		// Resolves viewGap_0 to viewGap_4 by resource name, so each of the five ids must exist in
		// the current layout, or findViewById returns null and the height assignment throws.
		for (int i = 0; i < 5; i++) {
			int temp = getResources().getIdentifier("viewGap_" + i, "id",
					getPackageName());
			findViewById(temp).getLayoutParams().height = isize;
		}
	}
	
	// title text size
	void setTitleTextSize(int isize) {
		RobotBlackTextView txtTitle = new RobotBlackTextView(this);
		// Resolves txtTitle2 and txtTitle3 by resource name; each must be a RobotBlackTextView, or
		// the cast throws.
		for (int i = 2; i < 4; i++) {
			int temp = getResources().getIdentifier("txtTitle" + i, "id",
					getPackageName());
			txtTitle = (RobotBlackTextView) findViewById(temp);
			txtTitle.setTextSize(isize);
		}
	}

	public void initScreen() {

		// Screens 240 px wide or narrower get the compact layout. Every view id looked up below
		// must exist in both layouts.
		if (GLOBAL.screenWidth <= 240) {
			setContentView(R.layout.trackerform_240);
		} else {
			setContentView(R.layout.trackerform);
		}
		
		txtTabTitle = (RobotBoldTextView) findViewById(R.id.txtTabTitle);
		txtTrackerViewDay = (RobotMediumTextView) findViewById(R.id.txtTrackerViewDay);
		txtTrackerViewDate = (RobotBlackTextView) findViewById(R.id.txtTrackerViewDate);
		txtTrackerViewTitle = (RobotMediumTextView) findViewById(R.id.txtTrackerViewTitle);
		txtTrackerViewValue = (RobotBoldTextView) findViewById(R.id.txtTrackerViewValue);
		txtTrackerViewValue1 = (RobotBoldTextView) findViewById(R.id.txtTrackerViewValue1);
		txtTrackerViewTitle1 = (RobotMediumTextView)findViewById(R.id.txtTrackerViewTitle1);
		txtGoalDescription = (RobotMediumTextView)findViewById(R.id.txtGoalDescription);
		txtGoalDescription1 = (RobotMediumTextView)findViewById(R.id.txtGoalDescription1);
		
		layoutPrompt2 = (LinearLayout)findViewById(R.id.layoutPrompt2);
		layoutTrackValue2 = (LinearLayout)findViewById(R.id.layoutTrackValue2);

		txtTrackerInput = (EditText) findViewById(R.id.txtTrackerInput);
		txtTrackerInput1 = (EditText) findViewById(R.id.txtTrackerInput1);
		
		trackerUpdateBtnBack = (Button) findViewById(R.id.trackerUpdateBtnBack);
		imgBtnDone = (Button) findViewById(R.id.imgBtnDone);

		tabHome = (ImageView) findViewById(R.id.tabHome);
		tabSettings = (ImageView) findViewById(R.id.tabSettings);
		tabAsk = (ImageView) findViewById(R.id.tabAsk);
		
		tabLayoutSettings = (LinearLayout) findViewById(R.id.tabLayoutSettings);
		tabLayoutAsk = (LinearLayout) findViewById(R.id.tabLayoutAsk);
		tabLayoutHome = (LinearLayout) findViewById(R.id.tabLayoutHome);

		// Click handling for each of these goes to the shared listener. txtTrackerInput is wired
		// too, but the listener has no branch for its id, so a click on it does nothing there.
		tabLayoutSettings.setOnClickListener(listener);
		tabLayoutAsk.setOnClickListener(listener);
		tabLayoutHome.setOnClickListener(listener);
		tabHome.setOnClickListener(listener);
		tabSettings.setOnClickListener(listener);
		tabAsk.setOnClickListener(listener);
		imgBtnDone.setOnClickListener(listener);
		txtTrackerInput.setOnClickListener(listener);
		trackerUpdateBtnBack.setOnClickListener(listener);

		// The second prompt and value rows stay hidden unless the blood-pressure branch below
		// shows them.
		layoutPrompt2.setVisibility(View.GONE);
		layoutTrackValue2.setVisibility(View.GONE);
		
		// Only the gap height differs between the branches, while every text size is the same in
		// all of them. With spaceHeight 20 the gaps become 8 for 240 px or less, 20 at exactly
		// 320, and 30 at 480 or any other width.
		if (GLOBAL.screenWidth <= 240) {
			setSpaceHeight(GLOBAL.spaceHeight - 12);
			txtTabTitle.setTextSize(GLOBAL.subTitleSize - 7);
			txtTrackerViewDay.setTextSize(GLOBAL.normalTextSize - 5);
			txtTrackerViewDate.setTextSize(GLOBAL.normalTextSize);
			txtTrackerViewTitle.setTextSize(GLOBAL.normalTextSize - 5);
			txtTrackerViewValue.setTextSize(GLOBAL.normalTextSize - 3);
			txtTrackerViewValue1.setTextSize(GLOBAL.normalTextSize - 3);
			txtTrackerViewTitle1.setTextSize(GLOBAL.normalTextSize - 5);
			txtGoalDescription.setTextSize(GLOBAL.normalTextSize - 5);
			txtGoalDescription1.setTextSize(GLOBAL.normalTextSize - 5);
			
			imgBtnDone.setTypeface(robotMedium, Typeface.BOLD);
			imgBtnDone.setTextSize(GLOBAL.normalTextSize);
		} else if (GLOBAL.screenWidth == 320) {
			setSpaceHeight(GLOBAL.spaceHeight);
			txtTabTitle.setTextSize(GLOBAL.subTitleSize - 7);
			txtTrackerViewDay.setTextSize(GLOBAL.normalTextSize - 5);
			txtTrackerViewDate.setTextSize(GLOBAL.normalTextSize);
			
			txtTrackerViewTitle.setTextSize(GLOBAL.normalTextSize - 5);
			txtTrackerViewValue.setTextSize(GLOBAL.normalTextSize - 3);
			txtTrackerViewValue1.setTextSize(GLOBAL.normalTextSize - 3);
			txtTrackerViewTitle1.setTextSize(GLOBAL.normalTextSize - 5);
			txtGoalDescription.setTextSize(GLOBAL.normalTextSize - 5);
			txtGoalDescription1.setTextSize(GLOBAL.normalTextSize - 5);
			
			imgBtnDone.setTypeface(robotMedium, Typeface.BOLD);
			imgBtnDone.setTextSize(GLOBAL.normalTextSize);
		} else if (GLOBAL.screenWidth == 480) {
			setSpaceHeight(GLOBAL.spaceHeight + 10);
			txtTabTitle.setTextSize(GLOBAL.subTitleSize - 7);
			txtTrackerViewDay.setTextSize(GLOBAL.normalTextSize - 5);
			txtTrackerViewDate.setTextSize(GLOBAL.normalTextSize);
			
			txtTrackerViewTitle.setTextSize(GLOBAL.normalTextSize - 5);
			txtTrackerViewValue.setTextSize(GLOBAL.normalTextSize - 3);
			txtTrackerViewValue1.setTextSize(GLOBAL.normalTextSize - 3);
			txtTrackerViewTitle1.setTextSize(GLOBAL.normalTextSize - 5);
			txtGoalDescription.setTextSize(GLOBAL.normalTextSize - 5);
			txtGoalDescription1.setTextSize(GLOBAL.normalTextSize - 5);
			
			imgBtnDone.setTypeface(robotMedium, Typeface.BOLD);
			imgBtnDone.setTextSize(GLOBAL.normalTextSize);
		} else {
			setSpaceHeight(GLOBAL.spaceHeight + 10);
			txtTabTitle.setTextSize(GLOBAL.subTitleSize - 7);
			txtTrackerViewDay.setTextSize(GLOBAL.normalTextSize - 5);
			txtTrackerViewDate.setTextSize(GLOBAL.normalTextSize);
			
			txtTrackerViewTitle.setTextSize(GLOBAL.normalTextSize - 5);
			txtTrackerViewValue.setTextSize(GLOBAL.normalTextSize - 3);
			txtTrackerViewValue1.setTextSize(GLOBAL.normalTextSize - 3);
			txtTrackerViewTitle1.setTextSize(GLOBAL.normalTextSize - 5);
			txtGoalDescription.setTextSize(GLOBAL.normalTextSize - 5);
			txtGoalDescription1.setTextSize(GLOBAL.normalTextSize - 5);
			
			imgBtnDone.setTypeface(robotMedium, Typeface.BOLD);
			imgBtnDone.setTextSize(GLOBAL.normalTextSize);
		}
		
		// Shows the value already recorded for the selected day, taken from GLOBAL.
		txtTrackerViewValue.setText(String.valueOf(GLOBAL.trackerValueForSelectedDay));

		// A single catch covers the feed access, both parseInt calls and the date lookup. For
		// example, a non-numeric max value leaves maxVal at 0 and silently skips the
		// blood-pressure rows and the date display.
		try {
			if (GLOBAL.objTrackerGoalHandler.feed.getList().size() > 0) {
				String strTitle = ((TrackerGoal) GLOBAL.objTrackerGoalHandler.feed.getList().get(0)).getTrackerName().toString();
				// Names longer than 20 characters are cut to 18 characters plus "...", so a
				// 25-character name shows as 21 characters; a name of exactly 20 is kept whole.
				if(strTitle.length()>20)
					strTitle = strTitle.substring(0,18)+"...";
				txtTabTitle.setText(" "+strTitle+" ");
				// The title and the description both show the tracker prompt, padded with a space
				// on each side.
				txtTrackerViewTitle.setText(" "+((TrackerGoal) GLOBAL.objTrackerGoalHandler.feed.getList().get(0)).getTrackerPrompt()+" ");
				txtGoalDescription.setText(" "+((TrackerGoal) GLOBAL.objTrackerGoalHandler.feed.getList().get(0)).getTrackerPrompt()+" ");
				minVal = Integer.parseInt(((TrackerGoal) GLOBAL.objTrackerGoalHandler.feed.getList().get(0)).getTrackerMinValue());
				maxVal = Integer.parseInt(((TrackerGoal) GLOBAL.objTrackerGoalHandler.feed.getList().get(0)).getTrackerMaxValue());
				
				if(GLOBAL.isTrackBloodPressureSelected){
					layoutPrompt2.setVisibility(View.VISIBLE);
					layoutTrackValue2.setVisibility(View.VISIBLE);
					txtTrackerViewTitle1.setText(" "+((TrackerGoal) GLOBAL.objTrackerGoalHandler.feed.getList().get(0)).getTrackerPrompt2()+" ");
					txtGoalDescription1.setText(" "+((TrackerGoal) GLOBAL.objTrackerGoalHandler.feed.getList().get(0)).getTrackerPrompt2()+"  ");
					txtTrackerViewValue1.setText(""+GLOBAL.trackerValue1ForSelectedDay);
				}
				
			}

			// The day and date labels keep their layout text when no date has been selected.
			if (GLOBAL.selectedTrackerDate != null) {
				arrDateString = GLOBAL
						.returnSelectedDate(GLOBAL.selectedTrackerDate);
				printDate(arrDateString);
			}

		} catch (Exception e) {
		}

	}

	/**
	 * Expects an array of at least two elements; a shorter one throws inside initScreen's catch.
	 */
	void printDate(String[] arrString) {
		txtTrackerViewDay.setText(arrString[0]);
		txtTrackerViewDate.setText(arrString[1]);

	}

	// click listener
	public View.OnClickListener listener = new View.OnClickListener() {

		// Done and Back both check Wi-Fi and then call validateUserToken. The login test that
		// follows reads GLOBAL.isUserLoggedIn either way, so without Wi-Fi the decision rests on
		// whatever value that flag already held. The three tab targets open their screens with no
		// token check.
		public void onClick(View v) {

			if (v.getId() == R.id.imgBtnDone) {

				// Set before validation so that a save started from here takes the trackerupdate
				// URL in doInBackground.
				GLOBAL.areYouUpdatingTrackerGoalData = true;

				User objUser = new User();
				objUser.setUserToken(GLOBAL.userToken);

				if (!myNetConn.isWifiConnectionAvailable(TrackerUpdateActivity.this))
					alertMessage.showAlert(GLOBAL.netconnErrorMessage);
				else
					objUser.validateUserToken();

				if (GLOBAL.isUserLoggedIn) {
					updateTrackerInfo();

				} else {
					alertMessage.showActionableAlert(GLOBAL.tokenExpireMessage);
				}

			} else if (v.getId() == R.id.trackerUpdateBtnBack) {

				User objUser = new User();
				objUser.setUserToken(GLOBAL.userToken);

				if (!myNetConn.isWifiConnectionAvailable(TrackerUpdateActivity.this))
					alertMessage.showAlert(GLOBAL.netconnErrorMessage);
				else
					objUser.validateUserToken();

				if (GLOBAL.isUserLoggedIn) {

					Intent i = new Intent(TrackerUpdateActivity.this,TrackerViewActivity.class);
					startActivity(i);

				} else {
					alertMessage.showActionableAlert(GLOBAL.tokenExpireMessage);
				}

			}else if (v.getId() == R.id.tabHome || v.getId() == R.id.tabLayoutHome) {

				Intent i = new Intent(TrackerUpdateActivity.this,MyHomeActivity.class);
				startActivity(i);

			} else if (v.getId() == R.id.tabSettings
					|| v.getId() == R.id.tabLayoutSettings) {
				Intent i = new Intent(TrackerUpdateActivity.this,SettingsActivity.class);
				startActivity(i);
			} else if (v.getId() == R.id.tabAsk || v.getId() == R.id.tabLayoutAsk) {

				Intent i = new Intent(TrackerUpdateActivity.this,AllThreadsActivity.class);
				startActivity(i);
			}
		}
	};

	// update tracker info
	void updateTrackerInfo() {

		// Set again here, because doInBackground chooses its URL from this GLOBAL flag rather than
		// from an argument.
		GLOBAL.areYouUpdatingTrackerGoalData = true;

		Log.d("WEEK DAY : ", GLOBAL.selectedTrackerDay + "");

		// collect  tracker value
		String strVal = txtTrackerInput.getText().toString();

		try {
			
			// matches() needs the whole text to be digits, so an empty field, a sign, a decimal
			// point or spaces all give "Please enter number". A digit string beyond int range
			// passes here, but parseInt then throws into the catch below, which gives the same
			// message.
			Pattern pattern = Pattern.compile("\\d+");
			Matcher matcher = pattern.matcher(strVal);
			
	
			// Single-value path: only txtTrackerInput is read.
			if(!GLOBAL.isTrackBloodPressureSelected){
	
				if(matcher.matches()){
					
					// convert value into integer
					trackerValue = Integer.parseInt(strVal);
	
					// The range is inclusive: with minVal 40 and maxVal 200, an input of 39 or 201
					// shows the range message, while 40 and 200 are saved.
					if (trackerValue >= minVal && trackerValue <= maxVal) {
						// Set as soon as the save starts, before the server has replied or even if
						// the save later fails.
						GLOBAL.isTrackerDataUpdatedRecently = true;
						asyncSaveTrackerInfo();
					} else
						alertMessage.showAlert("Please enter value between "
								+ minVal + " and " + maxVal);
					
				}else
					alertMessage.showAlert("Please enter number");  
				
			}else{
				
				// Blood-pressure path: both fields must be all digits, and both are checked
				// against the same minVal..maxVal range.
				String strVal1 = txtTrackerInput1.getText().toString();
				
				// The same compiled pattern can serve both matchers because each Matcher keeps its
				// own state.
				Matcher matcher1 = pattern.matcher(strVal1);
				
				if(matcher.matches() && matcher1.matches()){
					trackerValue = Integer.parseInt(strVal);
					
					// convert value into integer
					trackerValue1 = Integer.parseInt(strVal1);
	
					// With range 0 to 300, inputs 120 and 80 are saved, but 120 and 310 reject
					// both with a single message.
					if (trackerValue >= minVal && trackerValue <= maxVal && trackerValue1 >= minVal && trackerValue1 <= maxVal) {
						GLOBAL.isTrackerDataUpdatedRecently = true;
						asyncSaveTrackerInfo();
					} else
						alertMessage.showAlert("Please enter value between "
								+ minVal + " and " + maxVal);
					
				}else
					alertMessage.showAlert("Please enter number");  
				
			}
		} catch (Exception e) {
			alertMessage.showAlert("Please enter number");
		}
	}

	// start the background save
	public void asyncSaveTrackerInfo() {
		// A fresh task object is needed for each save, since an AsyncTask instance can be executed
		// only once.
		initAsyncSaveTrackerInfo lilAsync = new initAsyncSaveTrackerInfo();
		lilAsync.execute();
	}

	/**
	 * onPreExecute shows a modal progress dialog on the UI thread. doInBackground then sends the
	 * request, and onPostExecute dismisses the dialog and acts on GLOBAL.strJSONMessage.
	 */
	private class initAsyncSaveTrackerInfo extends AsyncTask<String, Void, Void> {

		// onPreExecute
		protected void onPreExecute() {

			// mProgressDialog is created in onCreate; this recreates it only if it was cleared.
			if (mProgressDialog == null) {
				mProgressDialog = new ProgressDialog(TrackerUpdateActivity.this);
			}
			mProgressDialog.setMessage("Updating tracker data...");
			// Not cancelable, even by touching outside, so the form cannot be used until
			// onPostExecute dismisses the dialog.
			mProgressDialog.setCancelable(false);
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.show();
		}

		@Override
		protected Void doInBackground(String... sUrl) {
			try {

				User objUser = new User();
				objUser.setUserToken(GLOBAL.userToken);

				if (!myNetConn.isWifiConnectionAvailable(TrackerUpdateActivity.this))
					alertMessage.showAlert(GLOBAL.netconnErrorMessage);
				else
					objUser.validateUserToken();

				if (GLOBAL.isUserLoggedIn) {

					if (!myNetConn.isWifiConnectionAvailable(TrackerUpdateActivity.this))
						alertMessage.showAlert(GLOBAL.netconnErrorMessage);
					else {

						// updateTrackerInfo sets this flag just before starting the task, so from
						// this screen the update request is taken unless other code clears the
						// flag in between.
						if (GLOBAL.areYouUpdatingTrackerGoalData) {

							// The logged URL masks the token; the request below sends it in plain
							// text.
							Log.d("URL PARSE :", GLOBAL.HWYBaseURL
									+ "/trackerupdate?token=***"
									+ "&trackerid="+ GLOBAL.selectedTrackerID + 
									"&timestamp="+ GLOBAL.returnTimestamp() + "&value="+ trackerValue+"&value2="+trackerValue1);
							
							// Sends token, trackerid, timestamp, value and value2 as query
							// parameters. The values come from the static fields that
							// updateTrackerInfo set.
							GLOBAL.returnJSON(GLOBAL.HWYBaseURL
									+ "/trackerupdate?token="
									+ GLOBAL.userToken + "&trackerid="
									+ GLOBAL.selectedTrackerID + "&timestamp="
									+ GLOBAL.returnTimestamp() + "&value="
									+ trackerValue+"&value2="+trackerValue1);
						} else {

							Log.d("areYouUpdatingTrackerGoalData :", GLOBAL.HWYBaseURL
									+ "/tracker/"
									+ GLOBAL.selectedTrackerID + "?token=***");

							// Fetch-only request for the selected tracker, used when the update
							// flag is false.
							GLOBAL.returnJSON(GLOBAL.HWYBaseURL
									+ "/tracker/"
									+ GLOBAL.selectedTrackerID + "?token="
									+ GLOBAL.userToken);
						}

					}

				} else {
					alertMessage.showActionableAlert(GLOBAL.tokenExpireMessage);
				}

			} catch (Exception e) {
			}

			return null;
		}

		// on post execute
		@Override
		protected void onPostExecute(Void unused) {
			try {
				// Checked first so that dismissing a dialog that is absent or already closed does
				// nothing.
				if (mProgressDialog != null && mProgressDialog.isShowing()) {
					mProgressDialog.dismiss();
				}

			} catch (Exception e) {
			}

			try {

				// Three marker strings are reported as connection errors, and anything else is
				// parsed as JSON. Malformed JSON throws into the catch below, so no alert is shown
				// and the screen stays put.
				if (GLOBAL.strJSONMessage.equals("UNKNOWN_HOST"))
					alertMessage.showAlert("Unable to connect to host....");
				else if (GLOBAL.strJSONMessage.equals("CONNECTION_TIMEOUT"))
					alertMessage
							.showAlert("Error Occured. Please try again....");
				else if (GLOBAL.strJSONMessage.equals("ERROR"))
					alertMessage
							.showAlert("Error Occured. Please try again....");
				else {
					// Replaces the shared handler, so TrackerViewActivity reads the freshly
					// returned feed.
					GLOBAL.objTrackerGoalHandler = new TrackerGoalFeedHandler();
					jsonObject = new JSONObject(GLOBAL.strJSONMessage.toString());
					GLOBAL.objTrackerGoalHandler
							.parseTrackerGoalFeed(jsonObject);

					// The token is validated a third time before opening TrackerViewActivity.
					User objUser = new User();
					objUser.setUserToken(GLOBAL.userToken);

					if (!myNetConn.isWifiConnectionAvailable(TrackerUpdateActivity.this))
						alertMessage.showAlert(GLOBAL.netconnErrorMessage);
					else
						objUser.validateUserToken();

					if (GLOBAL.isUserLoggedIn) {

						if (!myNetConn
								.isWifiConnectionAvailable(TrackerUpdateActivity.this))
							alertMessage.showAlert(GLOBAL.netconnErrorMessage);
						else {

							Intent i = new Intent(TrackerUpdateActivity.this,
									TrackerViewActivity.class);
							startActivity(i);
						}

					} else {
						alertMessage.showActionableAlert(GLOBAL.tokenExpireMessage);
					}
				}
			} catch (Exception e) {
			}
		}
	}

	// onKeyDown event
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back and Home both end the whole process through System.exit; finish only runs if the
		// exit returns.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			System.exit(0);
			this.finish();
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			System.exit(0);
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// The task is cancelled before the receiver is removed.
		if (mRegisterTask != null) {
			mRegisterTask.cancel(true);
		}
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered. That case, and any failure in GCMRegistrar.onDestroy, is logged here and
		// does not stop super.onDestroy.
		try {

			unregisterReceiver(mHandleMessageReceiver);
			GCMRegistrar.onDestroy(this);
		} catch (Exception e) {
			Log.e("UnRegister Receiver Error", "> " + e.getMessage());
		}
		super.onDestroy();
	}

	/**
	 * Receives the DISPLAY_MESSAGE broadcasts registered in registerDeviceForNotification. It
	 * reads the message extra, then calls WakeLocker.acquire and release back to back with nothing
	 * between them.
	 */
	private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			intent.getExtras().getString("message");

			// Waking up mobile if it is sleeping
			WakeLocker.acquire(getApplicationContext());

			
			WakeLocker.release();
		}
	};

}
