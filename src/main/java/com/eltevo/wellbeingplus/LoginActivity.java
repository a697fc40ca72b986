/*
 * Runs a sign-in screen. It scales the layout to the device width, checks the typed username,
 * password and service-provider code against a local Database, and then runs two AsyncTasks in
 * sequence. initServiceProviderTask sends the login and device token to the provider's server and
 * stores the user; its onPostExecute starts initAllAsyncTask, which loads the rewards,
 * inspirations and trackers feeds before opening MyHomeActivity. Most state passes through static
 * GLOBAL fields. setServiceProvideInfo must set GLOBAL.HWYBaseURL before either task builds a URL,
 * and each server reply is read back from GLOBAL.strJSONMessage. Both tasks share one
 * ProgressDialog and the jsonObject and myDB fields.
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
import android.widget.SlidingDrawer;
import android.widget.Spinner;

import com.google.android.gcm.GCMRegistrar;

import java.net.URLEncoder;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONObject;

public class LoginActivity extends Activity {

	/**
	 * Used only for the Wi-Fi check that comes before every network call in this class; a false
	 * result shows GLOBAL.netconnErrorMessage and no request is sent.
	 */
	MyNetConnection myNetConn;

	Spinner listServiceProviders;
	EditText txtUserName, txtPassword, txtServiceProvider;
	Button btnSubmit, SignInBtnBack, slidingDrawerHandler;
	/**
	 * The extra information panel; its open and close listeners rewrite the label of the handle
	 * button.
	 */
	SlidingDrawer slidingDrawer = null;
	/**
	 * Scratch holder for each parsed server reply. Both tasks overwrite it, so its value only
	 * means something right after the assignment that fills it.
	 */
	JSONObject jsonObject = null;

	/**
	 * Created by whichever task runs first and then reused. The login task shows it with one
	 * message and the feed task with another.
	 */
	ProgressDialog mProgressDialog;

	/**
	 * Reassigned to a new Database each time one is needed, by the submit handler and by the login
	 * task; each of them closes the cursor and the database when done.
	 */
	Database myDB;

	AlertMessage alertMessage;

	/**
	 * The trimmed provider code from the form, used as the name key for the provider ID lookup.
	 */
	String strServiceProviderName;
	int position = 0;
	/**
	 * Local ID of the user row that matches the login name. 0 or less means there is no row yet,
	 * so the login task inserts one instead of updating.
	 */
	long _userID = 0;

	/**
	 * These stay null if loading the assets below fails; TextView.setTypeface(null, Typeface.BOLD)
	 * then falls back to the default typeface in bold.
	 */
	Typeface robotMedium, throwmyhairup;
	DisplayMetrics displaymetrics;

	// For Google Cloud Messaging
	AsyncTask<Void, Void, Void> mRegisterTask;

	static boolean isTaskCompleted = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before initScreen calls setContentView, because requesting a window feature
		// after the content is set throws AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		displaymetrics = new DisplayMetrics();
		// The width is read in raw pixels, not dp, so the branches in initScreen compare against
		// pixel widths such as 240, 320 and 480.
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

		// Get the device display width in pixel
		GLOBAL.screenWidth = displaymetrics.widthPixels;
		GLOBAL.screenHeight = displaymetrics.heightPixels;

		// Initialize MyNetConnection Class
		myNetConn = new MyNetConnection();

		// Initialize AlertMessage Class
		alertMessage = new AlertMessage(this);

		// Load Fonts
		try {
			// Any failure here is swallowed and leaves the typeface fields null.
			robotMedium = Typeface.createFromAsset(getAssets(),
					"fonts/robotomedium.ttf");
			throwmyhairup = Typeface.createFromAsset(getAssets(),
					"fonts/throwmyhandsupintheair.ttf");

		} catch (Exception ex) {
		}

		// Call to Initial Screen
		initScreen();

		// Register The Device into Cloud Server for Notification
		registerDeviceForNotification();
		// GCM registration completes asynchronously, and GCMRegistrar.getRegistrationId returns an
		// empty string until an ID has been stored. The first call therefore usually leaves the
		// field blank, and this second call repeats the same check-and-register steps.
		if (GLOBAL.deviceRegistrationID.equals("")
				|| GLOBAL.deviceRegistrationID.trim() == null
				|| GLOBAL.deviceRegistrationID.matches("^\\s*$")) {
			registerDeviceForNotification();
		}

	}

	/**
	 * Checks the GCM prerequisites, hooks up the display-message receiver and copies the stored
	 * registration ID into GLOBAL.deviceRegistrationID. If no ID is stored it asks GCM to
	 * register, and the ID arrives later through the GCM callback. checkDevice and checkManifest
	 * throw when the device or the manifest does not support GCM; in onCreate nothing catches
	 * that.
	 */
	void registerDeviceForNotification() {
		// Make sure the device has the proper dependencies.
		GCMRegistrar.checkDevice(this);
		// Make sure the manifest was properly set.
		GCMRegistrar.checkManifest(this);
		registerReceiver(mHandleMessageReceiver,
				new IntentFilter("com.eltevo.wellbeingplus.DISPLAY_MESSAGE"));
		// Get GCM registration id
		GLOBAL.deviceRegistrationID = GCMRegistrar
				.getRegistrationId(this);
		// An empty result means the app has no registration stored on this device yet.
		if (GLOBAL.deviceRegistrationID.equals("")) {
			// Automatically registers application on startup.
			GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");
		}
	}

	/**
	 * Sets the height in pixels of the spacer views viewGap_1 through viewGap_8, which are found
	 * by resource name. The loop bounds must match the ids in the login layout: a missing id makes
	 * findViewById return null, and the height assignment then throws. For a 320-pixel width,
	 * initScreen passes GLOBAL.spaceHeight - 8.
	 */
	void setSpaceHeight(int pixel) {
		View mView = new View(this);
		int viewID = 0;
		for (int i = 1; i < 9; i++) {
			viewID = getResources().getIdentifier("viewGap_" + i, "id",
					getPackageName());
			mView = findViewById(viewID);
			mView.getLayoutParams().height = pixel;// pixel
		}

	}

	/**
	 * Works like setSpaceHeight but on the spacers inside the sliding drawer, viewGap_9 through
	 * viewGap_19, eleven views in all.
	 */
	void setSpaceHeightInSlider(int pixel) {
		View mView = new View(this);
		int viewID = 0;
		for (int i = 9; i < 20; i++) {
			viewID = getResources().getIdentifier("viewGap_" + i, "id",
					getPackageName());
			mView = findViewById(viewID);
			mView.getLayoutParams().height = pixel;// pixel
		}

	}

	/**
	 * Sets slidingText2 and slidingText3 (the loop covers i = 2 and 3) to the given size, looking
	 * them up by resource name in the same way as the spacer helpers.
	 */
	void setSlidingTextSize(int size) {
		RobotMediumTextView mText = new RobotMediumTextView(this);
		int textViewID = 0;
		for (int i = 2; i < 4; i++) {
			textViewID = getResources().getIdentifier("slidingText" + i, "id",
					getPackageName());
			mText = (RobotMediumTextView) findViewById(textViewID);
			mText.setTextSize(size);
		}
	}

	/**
	 * Inflates the login layout, binds the form and decorative views, wires the drawer and button
	 * listeners and applies sizes for the screen width. All sizes are offsets from
	 * GLOBAL.normalTextSize, subTitleSize, mainTitleSize and spaceHeight, so changing one of those
	 * bases shifts every branch together.
	 */
	public void initScreen() {
		setContentView(R.layout.login);

		txtUserName = (EditText) findViewById(R.id.txtUserName);
		txtPassword = (EditText) findViewById(R.id.txtPassword);
		txtServiceProvider = (EditText) findViewById(R.id.txtServiceProvider);
		slidingDrawerHandler = (Button) findViewById(R.id.drawerHandle);
		btnSubmit = (Button) findViewById(R.id.btnSubmit);
		SignInBtnBack = (Button) findViewById(R.id.SignInBtnBack);

		// Customize Space
		View viewGap_0 = findViewById(R.id.viewGap_0);
		// These two top spacers are sized directly in each branch because the setSpaceHeight loop
		// starts at viewGap_1.
		View viewGap_0_1 = findViewById(R.id.viewGap_0_1);

		// Customize Text Size
		RobotBlackTextView txtTitle1 = (RobotBlackTextView) findViewById(R.id.textView4);
		RobotMediumTextView txtTitle2 = (RobotMediumTextView) findViewById(R.id.textView2);
		// Customize Sliding Text Size
		RobotMediumTextView slidingText2 = (RobotMediumTextView) findViewById(R.id.slidingText2);
		RobotMediumTextView slidingText3 = (RobotMediumTextView) findViewById(R.id.slidingText3);
		RobotMediumTextView slidingText4 = (RobotMediumTextView) findViewById(R.id.slidingText4);
		RobotBlackTextView slidingText1 = (RobotBlackTextView) findViewById(R.id.slidingText1);

		RobotBlackTextView textViewUN = (RobotBlackTextView) findViewById(R.id.textViewUN);
		RobotBlackTextView textViewPD = (RobotBlackTextView) findViewById(R.id.textViewPD);
		RobotBlackTextView textViewSPC = (RobotBlackTextView) findViewById(R.id.textViewSPC);

		// Point and Line Text View
		RobotBlackTextView slidingPointText1 = (RobotBlackTextView) findViewById(R.id.slidingPointText1);
		RobotBlackTextView slidingPointText2 = (RobotBlackTextView) findViewById(R.id.slidingPointText2);
		RobotBlackTextView slidingPointText3 = (RobotBlackTextView) findViewById(R.id.slidingPointText3);

		// Fancy fonts Text View
		ThrowMyHandsUpTextView slidingItalicText1 = (ThrowMyHandsUpTextView) findViewById(R.id.slidingItalicText1);
		ThrowMyHandsBoldUpTextView slidingBoldItalicText1 = (ThrowMyHandsBoldUpTextView) findViewById(R.id.slidingBoldItalicText1);
		RobotMediumTextView slidingItalicText2 = (RobotMediumTextView) findViewById(R.id.slidingItalicText2);

		slidingDrawer = (SlidingDrawer) this.findViewById(R.id.slidingDrawer);

		// Opens MainActivity without finishing this activity, so it stays on the back stack.
		SignInBtnBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(LoginActivity.this,
						MainActivity.class);
				startActivity(intent);
			}
		});

		// Keeps the handle label in step with the drawer state: "close" while the drawer is open,
		// "see more" after it closes.
		slidingDrawer.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {

			public void onDrawerOpened() {
				slidingDrawerHandler.setText("Tap here to close");
			}

		});

		slidingDrawer.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {

			public void onDrawerClosed() {
				Log.d("Debug", "Drawer Closed");
				slidingDrawerHandler.setText("Tap here to see more");
			}

		});

		// Branches on exact pixel widths: 240 or less, exactly 320, exactly 480, and everything
		// else. A 360- or 720-pixel-wide device lands in the final branch, which sets the same
		// values as the 480 branch. On a 240-pixel display, for example, txtTitle1 gets
		// normalTextSize - 7 and the two top spacers shrink to 1 pixel.
		if (GLOBAL.screenWidth <= 240) {
			txtTitle1.setTextSize(GLOBAL.normalTextSize - 7);
			txtTitle2.setTextSize(GLOBAL.normalTextSize - 8);
			textViewUN.setTextSize(GLOBAL.subTitleSize - 7);
			textViewPD.setTextSize(GLOBAL.subTitleSize - 7);
			textViewSPC.setTextSize(GLOBAL.subTitleSize - 7);
			// Every branch moves the drawer down by 40 pixels.
			slidingDrawer.offsetTopAndBottom(40);
			viewGap_0.getLayoutParams().height = 1;
			viewGap_0_1.getLayoutParams().height = 1;

			// Set Space Height
			setSpaceHeight(GLOBAL.spaceHeight - 12);
			setSpaceHeightInSlider(GLOBAL.spaceHeight - 14);
			slidingText1.setTextSize(GLOBAL.normalTextSize - 3);
			slidingText2.setTextSize(GLOBAL.normalTextSize - 5);
			slidingText3.setTextSize(GLOBAL.normalTextSize - 5);
			slidingText4.setTextSize(GLOBAL.normalTextSize - 5);
			slidingPointText1.setTextSize(GLOBAL.mainTitleSize - 3);
			slidingPointText2.setTextSize(GLOBAL.mainTitleSize - 3);
			slidingPointText3.setTextSize(GLOBAL.mainTitleSize - 3);
			slidingItalicText1.setTextSize(GLOBAL.normalTextSize);
			slidingBoldItalicText1.setTextSize(GLOBAL.normalTextSize - 4);
			slidingItalicText2.setTextSize(GLOBAL.normalTextSize - 7);
			slidingDrawerHandler.setTypeface(throwmyhairup, Typeface.BOLD);
			slidingDrawerHandler.setTextSize(GLOBAL.normalTextSize);
			btnSubmit.setTypeface(robotMedium, Typeface.BOLD);
			btnSubmit.setTextSize(GLOBAL.normalTextSize);

		} else if (GLOBAL.screenWidth == 320) {
			txtTitle1.setTextSize(GLOBAL.normalTextSize - 6);
			txtTitle2.setTextSize(GLOBAL.normalTextSize - 8);
			textViewUN.setTextSize(GLOBAL.subTitleSize - 5);
			textViewPD.setTextSize(GLOBAL.subTitleSize - 5);
			textViewSPC.setTextSize(GLOBAL.subTitleSize - 5);
			slidingDrawer.offsetTopAndBottom(40);

			viewGap_0.getLayoutParams().height = 8;
			viewGap_0_1.getLayoutParams().height = 8;

			// Set Space Height
			setSpaceHeight(GLOBAL.spaceHeight - 8);
			setSpaceHeightInSlider(GLOBAL.spaceHeight - 12);
			slidingText1.setTextSize(GLOBAL.normalTextSize - 3);
			slidingText2.setTextSize(GLOBAL.normalTextSize - 5);
			slidingText3.setTextSize(GLOBAL.normalTextSize - 5);
			slidingText4.setTextSize(GLOBAL.normalTextSize - 5);
			slidingPointText1.setTextSize(GLOBAL.mainTitleSize - 2);
			slidingPointText2.setTextSize(GLOBAL.mainTitleSize - 2);
			slidingPointText3.setTextSize(GLOBAL.mainTitleSize - 2);
			slidingItalicText1.setTextSize(GLOBAL.normalTextSize);
			slidingBoldItalicText1.setTextSize(GLOBAL.normalTextSize - 4);
			slidingItalicText2.setTextSize(GLOBAL.normalTextSize - 7);
			slidingDrawerHandler.setTypeface(throwmyhairup, Typeface.BOLD);
			slidingDrawerHandler.setTextSize(GLOBAL.normalTextSize);
			btnSubmit.setTypeface(robotMedium, Typeface.BOLD);
			btnSubmit.setTextSize(GLOBAL.normalTextSize);

		} else if (GLOBAL.screenWidth == 480) {
			txtTitle1.setTextSize(GLOBAL.normalTextSize - 3);
			txtTitle2.setTextSize(GLOBAL.normalTextSize - 6);
			textViewUN.setTextSize(GLOBAL.subTitleSize - 2);
			textViewPD.setTextSize(GLOBAL.subTitleSize - 2);
			textViewSPC.setTextSize(GLOBAL.subTitleSize - 2);
			slidingDrawer.offsetTopAndBottom(40);

			viewGap_0.getLayoutParams().height = 10;
			viewGap_0_1.getLayoutParams().height = 10;

			// Set Space Height
			setSpaceHeight(GLOBAL.spaceHeight - 6);
			setSpaceHeightInSlider(GLOBAL.spaceHeight - 5);
			slidingText1.setTextSize(GLOBAL.normalTextSize - 3);
			slidingText2.setTextSize(GLOBAL.normalTextSize - 4);
			slidingText3.setTextSize(GLOBAL.normalTextSize - 4);
			slidingText4.setTextSize(GLOBAL.normalTextSize - 4);
			slidingPointText1.setTextSize(GLOBAL.mainTitleSize);
			slidingPointText2.setTextSize(GLOBAL.mainTitleSize);
			slidingPointText3.setTextSize(GLOBAL.mainTitleSize);
			slidingItalicText1.setTextSize(GLOBAL.normalTextSize);
			slidingBoldItalicText1.setTextSize(GLOBAL.subTitleSize - 7);
			slidingItalicText2.setTextSize(GLOBAL.normalTextSize - 6);
			slidingDrawerHandler.setTypeface(throwmyhairup, Typeface.BOLD);
			slidingDrawerHandler.setTextSize(GLOBAL.normalTextSize);
			btnSubmit.setTypeface(robotMedium, Typeface.BOLD);
			btnSubmit.setTextSize(GLOBAL.normalTextSize);

		} else {
			txtTitle1.setTextSize(GLOBAL.normalTextSize - 3);
			txtTitle2.setTextSize(GLOBAL.normalTextSize - 6);
			textViewUN.setTextSize(GLOBAL.subTitleSize - 2);
			textViewPD.setTextSize(GLOBAL.subTitleSize - 2);
			textViewSPC.setTextSize(GLOBAL.subTitleSize - 2);
			slidingDrawer.offsetTopAndBottom(40);

			viewGap_0.getLayoutParams().height = 10;
			viewGap_0_1.getLayoutParams().height = 10;

			// Set Space Height
			setSpaceHeight(GLOBAL.spaceHeight - 6);
			setSpaceHeightInSlider(GLOBAL.spaceHeight - 5);
			slidingText1.setTextSize(GLOBAL.normalTextSize - 3);
			slidingText2.setTextSize(GLOBAL.normalTextSize - 4);
			slidingText3.setTextSize(GLOBAL.normalTextSize - 4);
			slidingText4.setTextSize(GLOBAL.normalTextSize - 4);
			slidingPointText1.setTextSize(GLOBAL.mainTitleSize);
			slidingPointText2.setTextSize(GLOBAL.mainTitleSize);
			slidingPointText3.setTextSize(GLOBAL.mainTitleSize);
			slidingItalicText1.setTextSize(GLOBAL.normalTextSize);
			slidingBoldItalicText1.setTextSize(GLOBAL.subTitleSize - 7);
			slidingItalicText2.setTextSize(GLOBAL.normalTextSize - 6);
			slidingDrawerHandler.setTypeface(throwmyhairup, Typeface.BOLD);
			slidingDrawerHandler.setTextSize(GLOBAL.normalTextSize);
			btnSubmit.setTypeface(robotMedium, Typeface.BOLD);
			btnSubmit.setTextSize(GLOBAL.normalTextSize);
		}

		/* Click Event for Submit Button to Go Another Form or Activity */
		btnSubmit.setOnClickListener(new View.OnClickListener() {
			// Validates in a fixed order and stops at the first failure with an alert. The order
			// is: provider list loaded, username and password present, provider code present,
			// provider code known in the database, API URL stored for the current server type,
			// Wi-Fi available. Only when all of these pass does it set the base URLs and start the
			// login task.
			public void onClick(View v) {
				// Cleared before any check so that a success left over from an earlier attempt
				// cannot carry into this one; the login task's onPostExecute reads this flag.
				GLOBAL.isUserLoggedIn = false;
				// Strips leading and trailing whitespace and writes the result back into the
				// field, so "  alice " becomes "alice" both on screen and in GLOBAL.userName.
				txtUserName.setText(txtUserName.getText().toString().trim()
						.toString().replaceAll("^\\s+", "")
						.replaceAll("\\s+$", ""));
				txtPassword.setText(txtPassword.getText().toString().trim()
						.toString().replaceAll("^\\s+", "")
						.replaceAll("\\s+$", ""));
				txtServiceProvider.setText(txtServiceProvider.getText()
						.toString().trim().toString().replaceAll("^\\s+", "")
						.replaceAll("\\s+$", ""));
				GLOBAL.userName = txtUserName.getText().toString();
				GLOBAL.userPassword = txtPassword.getText().toString();
				strServiceProviderName = txtServiceProvider.getText()
						.toString();

				// If GLOBAL.arrServiceProviders is empty, no login is attempted at all.
				if (GLOBAL.arrServiceProviders.size() < 1) {
					alertMessage.showAlert("Service Provider list is empty");
				} else {
					// The fields were just trimmed, so equals("") already catches input made only
					// of whitespace; the regex test repeats that check.
					if (GLOBAL.userName.equals("")
							|| GLOBAL.userName.trim() == null
							|| GLOBAL.userName.matches("^\\s*$")
							|| GLOBAL.userPassword.equals("")
							|| GLOBAL.userPassword.trim() == null
							|| GLOBAL.userPassword.matches("^\\s*$")) {
						alertMessage
								.showAlert("Username / Password can not be empty");
					} else {
						if (strServiceProviderName.equals("")
								|| strServiceProviderName.trim() == null
								|| strServiceProviderName.matches("^\\s*$")) {
							alertMessage
									.showAlert("Service provider code can not be empty");
						} else {
							// Check service provider exist or not
							long providerID = 0;
							myDB = new Database(LoginActivity.this);
							// Get Provider ID by Provider Name
							providerID = myDB
									.getServiceProviderIDByProviderName(strServiceProviderName
											.trim());
							Log.d("PROVIDER ID :", String.valueOf(providerID));
							// A provider ID of 0 or less is treated as not found.
							if (providerID > 0) {
								// Only the server type in GLOBAL.SERVER_TYPE_UAT_PROD_DEV counts
								// here, and setServiceProvideInfo later selects its URLs by the
								// same type.
								if (myDB.checkURLExistByServerType(providerID,
										GLOBAL.SERVER_TYPE_UAT_PROD_DEV)) {
									// Check For Network Connection
									if (!myNetConn
											.isWifiConnectionAvailable(LoginActivity.this)) {
										alertMessage
												.showAlert(GLOBAL.netconnErrorMessage);
									} else {
										// Set Service Provider Variable
										setServiceProvideInfo(providerID);

										// Call to Start Validating User
										startValidatingUserInfo();
									}
								} else {
									alertMessage
											.showAlert("API service is not exist for this code");
								}
							} else {
								alertMessage
										.showAlert("Service provider code is invalid");
							}
							// Runs on every branch after the lookup, including right after the
							// login task has been started; that task opens its own Database.
							myDB.closeCursor();
							myDB.closeDatabase();
						}
					}
				}
			}
		});
	}

	/**
	 * Scans GLOBAL.arrServiceProviderFullDetails for entries with this provider ID and the current
	 * server type, and copies their base and image URLs into GLOBAL. The loop does not stop at a
	 * match, so when several entries match, the last one wins. When none matches, the URLs keep
	 * whatever values they already had.
	 */
	void setServiceProvideInfo(long providerID) {
		if (GLOBAL.arrServiceProviderFullDetails.size() > 0) {
			for (int k = 0; k < GLOBAL.arrServiceProviderFullDetails.size(); k++) {
				if (providerID == GLOBAL.arrServiceProviderFullDetails.get(k).providerID
						&& GLOBAL.arrServiceProviderFullDetails.get(k).serverType
								.equals(GLOBAL.SERVER_TYPE_UAT_PROD_DEV)) {

					GLOBAL.HWYBaseURL = GLOBAL.arrServiceProviderFullDetails
							.get(k).baseURL;
					GLOBAL.HWYImageBaseURL = GLOBAL.arrServiceProviderFullDetails
							.get(k).baseImageURL;

					Log.d("HWYBaseURL :", GLOBAL.HWYBaseURL);
					Log.d("HWYImageBaseURL :", GLOBAL.HWYImageBaseURL);

				}
			}
		}
	}

	/**
	 * Starts the first task of the chain. initServiceProviderTask starts initAllAsyncTask from its
	 * onPostExecute once the login has succeeded.
	 */
	public void startValidatingUserInfo() {
		new initServiceProviderTask().execute();
	}

	/**
	 * Called from the login task's onPostExecute on the UI thread. If starting the task throws,
	 * the exception is ignored and no feeds are loaded.
	 */
	public void startAllAsynkTask() {
		try {
			new initAllAsyncTask().execute();
		} catch (Exception ex) {
		}
	}

	// Delay a 1s
	public void setDelay() {
		try {
			// Runs on the background thread of initAllAsyncTask and pauses for 1000 ms after the
			// rewards and inspirations feeds are parsed. If interrupted, it prints the trace and
			// carries on.
			Thread.sleep(1000);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Loads three feeds in order (rewards, inspirations, trackers) and validates the stored token
	 * again before each one. As soon as GLOBAL.isUserLoggedIn reads false, it stops with the
	 * token-expiry alert. Each parsed feed is kept in a handler object on GLOBAL.
	 */
	private class initAllAsyncTask extends AsyncTask<Integer, Void, Void> {

		// Create a Reentrant Lock
		private final ReentrantLock lock = new ReentrantLock();

		// Assign the lock to Condition
		private final Condition tryAgain = lock.newCondition();
		private volatile boolean finished = false;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try {
				if (mProgressDialog == null) {
					mProgressDialog = new ProgressDialog(LoginActivity.this);
				}
				mProgressDialog.setMessage("Loading...");
				// Cannot be cancelled or dismissed by touch, so the dialog stays up until
				// onPostExecute dismisses it.
				mProgressDialog.setCancelable(false);
				mProgressDialog.setCanceledOnTouchOutside(false);
				mProgressDialog.show();
			} catch (Exception broadEx) {
			}
		}

		protected void onProgressUpdate(Integer... values) {
		}

		@Override
		protected Void doInBackground(Integer... param) {
			try {

				// Uses the token that the login task copied into GLOBAL.userToken.
				// GLOBAL.isUserLoggedIn is read right after validateUserToken, and nothing in this
				// class sets that flag to true, so this flow depends on User updating it.
				User objUser = new User();
				objUser.setUserToken(GLOBAL.userToken);

				// Get the Rewards Feed
				if (!myNetConn
						.isWifiConnectionAvailable(LoginActivity.this)) {
					alertMessage.showAlert(GLOBAL.netconnErrorMessage);
				} else {
					objUser.validateUserToken();
				}
				if (GLOBAL.isUserLoggedIn) {

					if (!myNetConn
							.isWifiConnectionAvailable(LoginActivity.this)) {
						alertMessage.showAlert(GLOBAL.netconnErrorMessage);
					} else {
						// The URL is the provider base URL plus the token and a fixed image size
						// of 220, for example base/rewards?token=T&imageSize=220.
						GLOBAL.returnJSON(GLOBAL.HWYBaseURL + "/rewards?token="
								+ GLOBAL.userToken + "&imageSize="
								+ 220);
					}
					// returnJSON leaves either its reply or one of the strings UNKNOWN_HOST,
					// CONNECTION_TIMEOUT or ERROR in GLOBAL.strJSONMessage; anything else is
					// parsed as a JSON object. A parse failure throws JSONException, which the
					// outer catch absorbs, so the task ends without an alert.
					if (GLOBAL.strJSONMessage.equals("UNKNOWN_HOST")) {
						alertMessage.showAlert("Unable to connect to host....");
					} else if (GLOBAL.strJSONMessage
							.equals("CONNECTION_TIMEOUT")) {
						alertMessage.showAlert("Error Occured. Please try again....");
					} else if (GLOBAL.strJSONMessage
							.equals("ERROR")) {
						alertMessage.showAlert("Error Occured. Please try again....");
					} else {

						// making rewards instance
						GLOBAL.objRewardsHandler = new RewardsFeedHandler();
						jsonObject = new JSONObject(
								GLOBAL.strJSONMessage.toString());
						GLOBAL.objRewardsHandler
								.parseRewardsFeed(jsonObject);

						setDelay();
					}

					// The token is checked again before each further feed, so the chain stops at
					// whichever step first finds it invalid.
					if (!myNetConn
							.isWifiConnectionAvailable(LoginActivity.this)) {
						alertMessage.showAlert(GLOBAL.netconnErrorMessage);
					} else {
						objUser.validateUserToken();
					}
					if (GLOBAL.isUserLoggedIn) {
						// Get the Inspirations Feed

						if (!myNetConn
								.isWifiConnectionAvailable(LoginActivity.this)) {
							alertMessage.showAlert(GLOBAL.netconnErrorMessage);
						} else {
							GLOBAL.returnJSON(GLOBAL.HWYBaseURL
									+ "/inspirations?token="
									+ GLOBAL.userToken);
						}
						if (GLOBAL.strJSONMessage.equals("UNKNOWN_HOST")) {
							alertMessage.showAlert("Unable to connect to host....");
						} else if (GLOBAL.strJSONMessage
								.equals("CONNECTION_TIMEOUT")) {
							alertMessage.showAlert("Error Occured. Please try again....");
						} else if (GLOBAL.strJSONMessage
								.equals("ERROR")) {
							alertMessage.showAlert("Error Occured. Please try again....");
						} else {
							// making inspiration instance
							GLOBAL.objInspirationHandler = new InspirtationFeedHandler();
							jsonObject = new JSONObject(
									GLOBAL.strJSONMessage.toString());
							GLOBAL.objInspirationHandler
									.parseInspirationFeed(jsonObject);

							setDelay();
						}

						if (!myNetConn
								.isWifiConnectionAvailable(LoginActivity.this)) {
							alertMessage.showAlert(GLOBAL.netconnErrorMessage);
						} else {
							objUser.validateUserToken();
						}
						if (GLOBAL.isUserLoggedIn) {
							// Get the Trackers Feed

							if (!myNetConn
									.isWifiConnectionAvailable(LoginActivity.this)) {
								alertMessage
										.showAlert(GLOBAL.netconnErrorMessage);
							} else {
								// Unlike the two earlier feeds, the reply check here sits inside
								// the Wi-Fi branch, so a missing connection skips parsing
								// entirely.
								GLOBAL.returnJSON(GLOBAL.HWYBaseURL
										+ "/trackers?token=" + GLOBAL.userToken);

								if (GLOBAL.strJSONMessage
										.equals("UNKNOWN_HOST")) {
									alertMessage.showAlert("Unable to connect to host....");
								} else if (GLOBAL.strJSONMessage
										.equals("CONNECTION_TIMEOUT")) {
									alertMessage.showAlert("Error Occured. Please try again....");
								} else if (GLOBAL.strJSONMessage
										.equals("ERROR")) {
									alertMessage.showAlert("Error Occured. Please try again....");
								} else {
									// Parse the Trackers Feed
									GLOBAL.objTrackerHandler = new TrackerFeedHandler();
									jsonObject = new JSONObject(
											GLOBAL.strJSONMessage.toString());
									GLOBAL.objTrackerHandler
											.parseTrackerFeed(jsonObject);
								}
							}
						} else {
							// One of three identical token-expiry exits, one for each validation
							// point in the chain.
							alertMessage
									.showActionableAlert(GLOBAL.tokenExpireMessage);
						}
					} else {
						alertMessage
								.showActionableAlert(GLOBAL.tokenExpireMessage);
					}
				} else {
					alertMessage
							.showActionableAlert(GLOBAL.tokenExpireMessage);
				}
			} catch (Exception broadEx) {
			}
			// Reached after success or after any swallowed exception; onPostExecute runs in both
			// cases.
			return null;
		}

		public void terminateTask() {
			lock.unlock();
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			try {
				if (mProgressDialog != null && mProgressDialog.isShowing()) {
					mProgressDialog.dismiss();
				}
			} catch (Exception broadEx) {
			}

			User objUser = new User();
			objUser.setUserToken(GLOBAL.userToken);

			// Validate the user token
			if (!myNetConn
					.isWifiConnectionAvailable(LoginActivity.this)) {
				alertMessage.showAlert(GLOBAL.netconnErrorMessage);
			} else {
				objUser.validateUserToken();
			}
			if (GLOBAL.isUserLoggedIn) {
				// Going to Another Form or Activity
				Intent intent = new Intent(LoginActivity.this,
						MyHomeActivity.class);
				startActivity(intent);
			} else {
				alertMessage.showActionableAlert(GLOBAL.tokenExpireMessage);
			}

		}
	}

	/**
	 * Performs the login. It sends the username, the URL-encoded password and the device token to
	 * the provider's registerdevice endpoint, passes the reply to objUser.validateUser and records
	 * the result in the local database.
	 */
	private class initServiceProviderTask extends AsyncTask<String, Void, Void> {
		@Override
		protected void onPreExecute() {
			try {
				if (mProgressDialog == null) {
					mProgressDialog = new ProgressDialog(LoginActivity.this);
				}
				mProgressDialog.setMessage("Authenticating user...");
				mProgressDialog.setCancelable(false);
				mProgressDialog.setCanceledOnTouchOutside(false);
				mProgressDialog.show();
			} catch (Exception broadEx) {
			}
		}

		@Override
		protected Void doInBackground(String... parameters) {

			try {

				User objUser = new User();
				objUser.setUserName(GLOBAL.userName);
				objUser.setUserPassword(GLOBAL.userPassword);

				// Without Wi-Fi no request is made, but the code below still reads
				// GLOBAL.strJSONMessage as whatever returnJSON last left there.
				if (!myNetConn.isWifiConnectionAvailable(LoginActivity.this)) {
					alertMessage.showAlert(GLOBAL.netconnErrorMessage);
				} else {
					Log.d("USER NAME :::", GLOBAL.userName);

					// Find out User Device Registration Info

					// Make sure the device has the proper dependencies.
					GCMRegistrar.checkDevice(LoginActivity.this);
					// Make sure the manifest was properly set.
					GCMRegistrar.checkManifest(LoginActivity.this);
					registerReceiver(mHandleMessageReceiver, new IntentFilter(
							"com.eltevo.wellbeingplus.DISPLAY_MESSAGE"));

					// Retries registration if the ID is still blank. Because GCM registration
					// completes asynchronously, the ID is usually still blank right after this
					// call.
					if (GLOBAL.deviceRegistrationID.equals("")
							|| GLOBAL.deviceRegistrationID.trim() == null
							|| GLOBAL.deviceRegistrationID.matches("^\\s*$")) {
						registerDeviceForNotification();
					}

					Log.d("DEVICE REG ID :::", GLOBAL.deviceRegistrationID);

					// With an ID the request carries platform=Android; without one, platform and
					// devicetoken are both sent empty.
					if (!GLOBAL.deviceRegistrationID.equals("")
							&& GLOBAL.deviceRegistrationID.trim() != null
							&& !GLOBAL.deviceRegistrationID.matches("^\\s*$")) {
						// The log line replaces the password with asterisks; only the real request
						// below carries the encoded password.
						Log.d("URLLLLLLLLL :::", GLOBAL.HWYBaseURL
								+ "/registerdevice?username="
								+ URLEncoder.encode(GLOBAL.userName, "utf-8")
								+ "&password=***"
								+ "&platform=Android"
								+ "&devicetoken="
								+ GLOBAL.deviceRegistrationID);

						// Update User Device Token
						GLOBAL.returnJSON(GLOBAL.HWYBaseURL
								+ "/registerdevice?username="
								+ URLEncoder.encode(GLOBAL.userName, "utf-8")
								+ "&password="
								+ URLEncoder.encode(GLOBAL.userPassword,
										"utf-8") + "&platform=Android"
								+ "&devicetoken="
								+ GLOBAL.deviceRegistrationID);
					} else {
						Log.d("URLLLLLLLLL :::", GLOBAL.HWYBaseURL
								+ "/registerdevice?username="
								+ URLEncoder.encode(GLOBAL.userName, "utf-8")
								+ "&password=***"
								+ "&platform=" + "&devicetoken="
								+ GLOBAL.deviceRegistrationID);

						// Update User Device Token
						GLOBAL.returnJSON(GLOBAL.HWYBaseURL
								+ "/registerdevice?username="
								+ URLEncoder.encode(GLOBAL.userName, "utf-8")
								+ "&password="
								+ URLEncoder.encode(GLOBAL.userPassword,
										"utf-8") + "&platform=" + "&devicetoken="
								+ GLOBAL.deviceRegistrationID);
					}

				}

				// Handles the same reply strings as the feed task. Only a non-error reply reaches
				// validateUser, which decides objUser's logged-in state.
				if (GLOBAL.strJSONMessage.equals("UNKNOWN_HOST")) {
					alertMessage.showAlert("Unable to connect to host....");
				} else if (GLOBAL.strJSONMessage
						.equals("CONNECTION_TIMEOUT")) {
					alertMessage.showAlert("Error Occured. Please try again....");
				} else if (GLOBAL.strJSONMessage.equals("ERROR")) {
					alertMessage.showAlert("Error Occured. Please try again....");
				} else {
					jsonObject = new JSONObject(
							GLOBAL.strJSONMessage.toString());
					objUser.validateUser(jsonObject);
				}

				myDB = new Database(LoginActivity.this);
				// GLOBAL.userToken is copied only on success, and the feed task then builds all of
				// its URLs from it.
				if (objUser.isUserLoggedIn()) {

					_userID = myDB.getUserIDByUserName(objUser.getUserName());
					GLOBAL.userToken = objUser.getUserToken();

					// An existing row gets the new token and logout status 0. A new user is
					// inserted with the credentials, both URLs and the device ID.
					if (_userID > 0) {
						myDB.updateUserToken(objUser.getUserToken(), _userID);
						myDB.updateLogoutStatus(0, _userID);
					} else {
						myDB.insertUser(objUser.getUserName(),
								objUser.getUserPassword(),
								objUser.getUserToken(), GLOBAL.HWYBaseURL,
								GLOBAL.HWYImageBaseURL,
								GLOBAL.deviceRegistrationID);
					}

					Log.d("LOG IN STATUS", "User log-in success...");
				} else {
					Log.d("LOG IN STATUS", "User log-in failed...");
				}

				myDB.closeCursor();
				myDB.closeDatabase();

			} catch (Exception broadEx) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onProgressUpdate(result);
			super.publishProgress(result);

			try {
				if (mProgressDialog != null && mProgressDialog.isShowing()) {
					mProgressDialog.dismiss();
				}
			} catch (Exception broadEx) {
			}

			try {

				// Check User log-in status and go to next activity
				if (GLOBAL.isUserLoggedIn) {
					// Going to Another Form or Activity
					if (!myNetConn
							.isWifiConnectionAvailable(LoginActivity.this)) {
						alertMessage.showAlert(GLOBAL.netconnErrorMessage);
					} else {
						startAllAsynkTask();
					}
				} else {
					alertMessage.showAlert("Login failed.");
				}

			} catch (Exception broadEx) {
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Both the Back key and the Home key end the whole process with System.exit(0) rather than
		// returning to an earlier activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			System.exit(0);
			finish();
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			System.exit(0);
			finish();
		}
		return super.onKeyDown(keyCode, event);

	}
	
	/**
	 * Handles the display-message broadcast registered in registerDeviceForNotification and in the
	 * login task. Its only lasting effect is a call to WakeLocker.acquire followed immediately by
	 * WakeLocker.release.
	 */
	private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			intent.getExtras().getString("message");
			// Waking up mobile if it is sleeping
			WakeLocker.acquire(LoginActivity.this.getApplicationContext());

			// Releasing wake lock
			WakeLocker.release();
		}
	};

	@Override
	protected void onDestroy() {
		if (mRegisterTask != null) {
			mRegisterTask.cancel(true);
		}
		try {
			unregisterReceiver(mHandleMessageReceiver);
			GCMRegistrar.onDestroy(this);
		} catch (Exception e) {
			Log.e("UnRegister Receiver Error", "> " + e.getMessage());
		}
		// Called last, after the receiver and GCM cleanup have had their chance to run.
		super.onDestroy();
	}

}
