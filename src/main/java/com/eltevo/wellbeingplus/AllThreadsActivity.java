/*
 * Shows the signed-in user's health-coach message threads, fetched from a web service, with a
 * rewards / inspiration image panel above the list. onCreate resets shared GLOBAL state, builds
 * the screen in initScreen and registers for GCM push. It then reads the local settings to choose
 * which image tab starts selected and calls asyncReadAllThreads. That task fetches the open or
 * resolved thread list into GLOBAL.strJSONMessage. Its onPostExecute parses that into
 * GLOBAL.objAHCThreadListHandler, reverses it and calls printQuestions to draw one row per thread;
 * tapping a row calls printQuestionDetails. Screen state such as THREAD_MODE, THREAD_EDIT_MODE,
 * selectedThreadID and inspirationImageIndex lives in static GLOBAL fields shared with other
 * activities.
 */
package com.eltevo.wellbeingplus;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gcm.GCMRegistrar;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

public class AllThreadsActivity extends Activity {
	ImageView tabHome;
	ImageView tabSettings;
	ImageView tabAsk;
	ImageView btnReplyThread;
	Button btnTabOpen;
	Button btnTabResolved;
	Button btnMarkAsResolved;
	Button btnEdit;
	ImageView imgBtnCompose;
	ImageView imgBtnRefresh;
	LinearLayout layoutMainContainer;
	AlertMessage alertMessage;
	Typeface robotmedium;
	Typeface throwmyhairup;
	Typeface robotoregular;
	Database myDB;
	JSONObject jsonObject;
	JSONObject dataObject;
	DisplayMetrics displaymetrics;
	String Error;
	/**
	 * layoutMain through layoutSenderDate and layoutRowParams are scratch references:
	 * printQuestions and printQuestionDetails reassign them for every view they build, so
	 * afterwards they hold only the last view or params created, not a stable part of the screen.
	 */
	LinearLayout layoutMain;
	LinearLayout layoutTop;
	LinearLayout layoutBottom;
	LinearLayout layoutRow;
	LinearLayout layoutMiddle;
	LinearLayout layoutRight;
	LinearLayout layoutLeft;
	LinearLayout layoutCheckbox;
	LinearLayout layoutOrange;
	LinearLayout layoutSender;
	LinearLayout layoutSubject;
	LinearLayout layoutMessage;
	LinearLayout layoutDate;
	LinearLayout layoutLeftTop;
	LinearLayout layoutLeftBottom;
	LinearLayout layoutGap;
	LinearLayout.LayoutParams layoutRowParams;
	LinearLayout layoutSenderDate;
	String strLastUpdatedText;
	String strLastUpdatedDate;
	Calendar curTimes;
	/**
	 * Static, in seconds since the epoch; onCreate sets it back to 0, then initScreen and
	 * printQuestions overwrite it with the current time to drive the "last updated" label.
	 */
	static long lastUpdated = 0;
	ThrowMyHandsBoldUpTextView lastUpdatedDate;
	ThrowMyHandsBoldUpTextView lastUpdatedText;
	Button imgTabRewards;
	Button imgTabInspiration;
	TextView lblRePoints;
	TextView txtTrackerMess;
	TextView txtDescription;
	TextView inspirationImageTitle;
	TextView inspirationSecondImageTitle;
	ImageView imageInspiration;
	ImageView imageReward;
	LinearLayout layoutInspiration;
	LinearLayout layoutMainInspiration;
	LinearLayout layoutPrompt2;
	LinearLayout layoutRewards;
	LinearLayout layoutBottomTabOpen;
	LinearLayout layoutBottomTabResolved;
	ImageView imgNext;
	ImageView imgPrevious;
	/**
	 * One dialog shared by all three AsyncTask classes below: each creates it lazily in
	 * onPreExecute and dismisses it in onPostExecute, so overlapping tasks show and hide the same
	 * instance.
	 */
	ProgressDialog mProgressDialog;
	AsyncTask<Void, Void, Void> mRegisterTask;
	LinearLayout tabLayoutAsk;
	LinearLayout tabLayoutHome;
	LinearLayout tabLayoutSettings;
	MyNetConnection myNetConn ;
	FocusImageLoader imageLoader;
	/**
	 * slideviewImageLoader is the loader that displays both the reward image and the inspiration
	 * images.
	 */
	ImageLoader slideviewImageLoader;
	/**
	 * _inspiration and _dashboard hold the first two values of the settings row read in onCreate,
	 * parsed as integers; only _inspiration affects behaviour (greater than zero selects the
	 * inspiration tab).
	 */
	int _inspiration = 0;
	int _dashboard = 0;
	/**
	 * Upper bound for the 1-based slideshow index; captured once in onCreate, so f_slideshow wraps
	 * against the feed size at that moment.
	 */
	int totalInspirationImages = 0;
	/**
	 * Selection circles in row order; the circle for row i sits at index i and has view ID i +
	 * 100, which RadioBtnListner and resetRadios use to find it again.
	 */
	ArrayList<ImageView> mViews = new ArrayList<ImageView>();
	/**
	 * The Roboto Medium face actually loaded in onCreate and applied to buttons and titles.
	 */
	Typeface robotMedium;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must run before setContentView in initScreen; Android rejects window feature requests
		// once content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		displaymetrics = new DisplayMetrics();
		// Raw pixel size is stored in GLOBAL; printRewardImage picks its image density folder from
		// GLOBAL.screenWidth.
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		strLastUpdatedText = ""; 
		strLastUpdatedDate = "";
		// Clears the selection, edit mode and reply flag left by any earlier screen, so Mark As
		// Resolved and the reply screen start with nothing chosen.
		GLOBAL.selectedThreadID = 0;
		lastUpdated = 0;
		GLOBAL.screenWidth = displaymetrics.widthPixels;
		GLOBAL.screenHeight = displaymetrics.heightPixels;
		GLOBAL.THREAD_EDIT_MODE = GLOBAL.THREAD_EDIT_MODE_OFF;
		GLOBAL.isReplyThreadActivated = false;
		GLOBAL.screenBackTo = GLOBAL.screenAllThreads;
		Log.d("SCREEN FROM :", GLOBAL.screenBackFrom + "");
		Log.d("SCREEN TO :", GLOBAL.screenBackTo + "");
		// A fresh GLOBAL.clientHTTP replaces any previous one each time this activity is created.
		GLOBAL.clientHTTP = new MyHttpClient(getApplicationContext());
		imageLoader 		= new FocusImageLoader(getApplicationContext());
		slideviewImageLoader = new ImageLoader(getApplicationContext());
		myNetConn 			= new MyNetConnection();
		alertMessage = new AlertMessage(this);
		
		// A missing or unreadable font is ignored and leaves its field null;
		// TextView.setTypeface(null, style) then falls back to the default family in that style.
		try {
			robotMedium = Typeface.createFromAsset(getAssets(),"fonts/robotomedium.ttf");
			throwmyhairup = Typeface.createFromAsset(getAssets(),"fonts/throwmyhandsupintheair.ttf");
			robotoregular = Typeface.createFromAsset(getAssets(),"fonts/robotoregular.ttf");
		}catch (Exception e) {}
		
		// Views must exist before anything below touches them, since setDefaultTab,
		// printRewardImage and printInspirationImage all use fields filled here.
		initScreen();
		// Registration is attempted once, and a second time when the ID read back is still empty
		// or consists only of whitespace.
		registerDeviceForNotification();
		if(GLOBAL.deviceRegistrationID.equals("") || GLOBAL.deviceRegistrationID.trim() == null || GLOBAL.deviceRegistrationID.matches("^\\s*$") ) {
			registerDeviceForNotification();
		}
		// Stored for f_slideshow; the same list also decides below whether the inspiration panel
		// is shown at all.
		totalInspirationImages = GLOBAL.objInspirationHandler.feed.getList().size();
		// A logged-out user gets only the token-expired alert; no settings are read and no threads
		// are fetched.
		if(!GLOBAL.isUserLoggedIn) {
			alertMessage.showActionableAlert(GLOBAL.tokenExpireMessage);
		} else {
			// Without Wi-Fi only the network alert appears; the image panel keeps its layout
			// defaults and the thread list is not loaded.
			if (!myNetConn.isWifiConnectionAvailable(this)) {
				alertMessage.showAlert(GLOBAL.netconnErrorMessage);
			} else {
				myDB = new Database(this);
				// The first element is the inspiration flag and the second the dashboard flag;
				// both must be numeric strings, since Integer.parseInt throws
				// NumberFormatException otherwise and nothing here catches it.
				ArrayList<String> ss = myDB.returnSettingsInfo();
				myDB.closeCursor();
				myDB.closeDatabase();
				_inspiration = Integer.parseInt(ss.get(0));
				_dashboard 	 = Integer.parseInt(ss.get(1));

				Log.d("IS INSPIRATION ON :", _inspiration + "");
				Log.d("IS DASHBOARD ON :", _dashboard + "");

				// Any positive value chooses inspiration as the starting tab; zero or negative
				// chooses rewards.
				if(_inspiration > 0) {
					GLOBAL.IS_DEFAULT_REWARD_OR_INSPIRATION = GLOBAL.DEFAULT_INSPIRATION;
				} else {
					GLOBAL.IS_DEFAULT_REWARD_OR_INSPIRATION = GLOBAL.DEFAULT_REWARDS;
				}
				// Tab state must be set before the images load, because setDefaultTab hides or
				// shows the panels the images are placed in; the reward image is requested
				// whichever tab is active.
				setDefaultTab();
				printRewardImage();
				// With no inspiration items the image frame is hidden and the secondary title
				// shown instead, the same state printInspirationImage starts from.
				if(GLOBAL.objInspirationHandler.feed.getList().size() <=0)	{
					layoutInspiration.setVisibility(View.INVISIBLE);
					inspirationSecondImageTitle.setVisibility(View.VISIBLE);
				} else {
					printInspirationImage();
				}

				// Thread list fetch comes last, after the panel is set up; its result redraws
				// layoutMainContainer.
				asyncReadAllThreads();
			}
		}
	}

	/**
	 * Inflates the threads layout, looks up every view, routes all clicks to the single listener
	 * and stamps the current time into the "last updated" label; the reply button stays hidden
	 * until a thread is opened.
	 */
	public void initScreen() {
		setContentView(R.layout.threads);
		layoutBottomTabOpen = (LinearLayout) findViewById(R.id.layoutBottomTabOpen);
		layoutBottomTabResolved = (LinearLayout) findViewById(R.id.layoutBottomTabResolved);
		lastUpdatedDate = (ThrowMyHandsBoldUpTextView) findViewById(R.id.lastUpdatedDate);
		lastUpdatedText = (ThrowMyHandsBoldUpTextView) findViewById(R.id.lastUpdatedText);
		tabAsk = (ImageView) findViewById(R.id.tabAsk);
		tabHome = (ImageView) findViewById(R.id.tabHome);
		tabSettings = (ImageView) findViewById(R.id.tabSettings);
		btnReplyThread = (ImageView) findViewById(R.id.btnReplyThread);
		btnTabOpen = (Button) findViewById(R.id.btnTabOpen);
		btnEdit = (Button) findViewById(R.id.btnEdit);
		btnTabResolved = (Button) findViewById(R.id.btnTabResolved);
		btnMarkAsResolved = (Button) findViewById(R.id.btnMarkAsResolved);
		imgBtnCompose = (ImageView) findViewById(R.id.imgBtnCompose);
		imgBtnRefresh = (ImageView) findViewById(R.id.imgBtnRefresh);
		layoutMainContainer = (LinearLayout) findViewById(R.id.layoutMainContainer);
		layoutInspiration = (LinearLayout) findViewById(R.id.layoutInspirtaiton);
		layoutMainInspiration = (LinearLayout) findViewById(R.id.layoutMainInspiration);
		layoutRewards = (LinearLayout) findViewById(R.id.layoutRewards);
			imgTabRewards = (Button) findViewById(R.id.imgTabRewards);
			imgTabInspiration = (Button) findViewById(R.id.imgTabInspiration);
			inspirationImageTitle = (TextView) findViewById(R.id.inspirationImageTitle);
			inspirationSecondImageTitle = (TextView) findViewById(R.id.inspirationSecondImageTitle);
			imageInspiration = (ImageView) findViewById(R.id.imageInspiration);
			imageReward = (ImageView) findViewById(R.id.imageRewards);
			imgNext = (ImageView) findViewById(R.id.imgNext);
			imgPrevious = (ImageView) findViewById(R.id.imgPrevious);

		tabLayoutSettings = (LinearLayout) findViewById(R.id.tabLayoutSettings);
		tabLayoutAsk = (LinearLayout) findViewById(R.id.tabLayoutAsk);
		tabLayoutHome = (LinearLayout) findViewById(R.id.tabLayoutHome);

		// The tab containers and their icons both go to the listener, which checks for either ID,
		// so a tap anywhere on a tab acts the same.
		tabLayoutSettings.setOnClickListener(listener);
		tabLayoutAsk.setOnClickListener(listener);
		tabLayoutHome.setOnClickListener(listener);
		imgNext.setOnClickListener(listener);
		imgPrevious.setOnClickListener(listener);
		imgTabRewards.setOnClickListener(listener);
		imgTabInspiration.setOnClickListener(listener);

		// Starts on the bar shown for the open list; setToggleButtons and printQuestionDetails
		// switch between the two bottom bars later.
		layoutBottomTabOpen.setVisibility(View.VISIBLE);
		layoutBottomTabResolved.setVisibility(View.GONE);

		btnTabOpen.setTypeface(robotMedium, Typeface.BOLD);
		// setTextSize takes sp here, so a GLOBAL.normalTextSize of 22 would give 14sp button text.
		btnTabOpen.setTextSize(GLOBAL.normalTextSize - 8);
		btnTabResolved.setTypeface(robotMedium, Typeface.BOLD);
		btnTabResolved.setTextSize(GLOBAL.normalTextSize - 8);
		btnMarkAsResolved.setTypeface(robotMedium, Typeface.BOLD);
		btnMarkAsResolved.setTextSize(GLOBAL.normalTextSize - 8);
		imgTabRewards.setTypeface(robotoregular, Typeface.BOLD);
		imgTabInspiration.setTypeface(robotoregular, Typeface.BOLD);

		lastUpdatedDate.setTextSize(14);
		lastUpdatedText.setTextSize(18);
		curTimes = Calendar.getInstance();
		// Integer division drops milliseconds before the value is turned back into a Date, e.g.
		// 12345 ms becomes 12 s and then 12000 ms.
		lastUpdated = curTimes.getTimeInMillis() / 1000;
		Date dateLastUpdated = new Date(lastUpdated * 1000);
		// HH is the 24-hour hour, yet the pattern also appends an AM/PM marker from "a"; the same
		// pattern is used for every date on this screen.
		strLastUpdatedDate = new SimpleDateFormat("dd MMM, yyyy HH:mm a").format(dateLastUpdated);
		lastUpdatedDate.setText(strLastUpdatedDate);

		tabAsk.setOnClickListener(listener);
		tabHome.setOnClickListener(listener);
		tabSettings.setOnClickListener(listener);
		btnTabOpen.setOnClickListener(listener);
		btnTabResolved.setOnClickListener(listener);
		btnEdit.setOnClickListener(listener);
		btnMarkAsResolved.setOnClickListener(listener);
		imgBtnCompose.setOnClickListener(listener);
		imgBtnRefresh.setOnClickListener(listener);
		btnReplyThread.setOnClickListener(listener);
		// Shown only after a thread is opened in printQuestionDetails, since replying needs
		// GLOBAL.selectedThreadID.
		btnReplyThread.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Dispatches on the clicked view's ID; one instance serves the tabs, list controls and
	 * image-panel buttons set up in initScreen.
	 */
	public View.OnClickListener listener = new View.OnClickListener() {
		public void onClick(View v) {
			// Home and Settings start new activities on top of this one; the Ask tab stays here
			// and reloads the list.
			if(v.getId() == R.id.tabHome || v.getId() == R.id.tabLayoutHome) {
				startActivity(new Intent(AllThreadsActivity.this, MyHomeActivity.class));
			} else if(v.getId() == R.id.tabSettings || v.getId() == R.id.tabLayoutSettings) {
				startActivity(new Intent(AllThreadsActivity.this, SettingsActivity.class));
			} else if(v.getId() == R.id.tabAsk || v.getId() == R.id.tabLayoutAsk) {
				asyncReadAllThreads();
			} else if(v.getId() == R.id.btnReplyThread) {
				// The reply path sets GLOBAL.isReplyThreadActivated to true and the compose path
				// sets it to false before starting the same ThreadPostActivity.
				GLOBAL.isReplyThreadActivated = true;
				startActivity(new Intent(AllThreadsActivity.this, ThreadPostActivity.class));
			} else if(v.getId() == R.id.btnTabOpen) {
				layoutBottomTabOpen.setVisibility(View.VISIBLE);
				layoutBottomTabResolved.setVisibility(View.GONE);
				GLOBAL.THREAD_MODE = GLOBAL.THREAD_MODE_OPEN;
				GLOBAL.THREAD_EDIT_MODE = GLOBAL.THREAD_EDIT_MODE_OFF;
				btnEdit.setText("Edit");
				asyncReadAllThreads();
			} else if(v.getId() == R.id.btnTabResolved) {
				// Unlike the Open branch, bottom bar visibility is not touched here;
				// printQuestions calls setToggleButtons once the fetch completes.
				GLOBAL.THREAD_MODE = GLOBAL.THREAD_MODE_RESOLVED;
				GLOBAL.THREAD_EDIT_MODE = GLOBAL.THREAD_EDIT_MODE_OFF;
				btnEdit.setText("Edit");
				asyncReadAllThreads();
			} else if(v.getId() == R.id.btnMarkAsResolved) {
				Log.d("SELECTED ID :", GLOBAL.selectedThreadID + "")  ;
				// Zero or less means no thread is chosen; onCreate resets it to 0, and only
				// RadioBtnListner or printQuestionDetails set a real ID.
				if(GLOBAL.selectedThreadID <=0)	{
					alertMessage.showAlert("Select a thread to proceed");
				} else {
					String strMsg = "";
					String strButtonText = "";
					// Only the question differs by tab; both choices use "Yes" as the confirming
					// button.
					if(GLOBAL.THREAD_MODE == GLOBAL.THREAD_MODE_RESOLVED) {
						strMsg = "Are you sure want to mark the selected message(s) as un-resolved?";
						strButtonText = "Yes";
					} else {
						strMsg = "Are you sure want to mark the selected message(s) as resolved?";
						strButtonText = "Yes";
					}

					try {
						AlertDialog.Builder alertbox = new AlertDialog.Builder(AllThreadsActivity.this);
						alertbox.setTitle(GLOBAL.applicationName);
						alertbox.setMessage(strMsg);
						// The "No" button has an empty handler, so the dialog closes and nothing
						// else happens.
						alertbox.setNeutralButton("No", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface arg0, int arg1) {

							}
						});

						// The status update runs only after the user confirms; initSaveThreadState
						// reads GLOBAL.THREAD_MODE and GLOBAL.selectedThreadID when it runs.
						alertbox.setPositiveButton(strButtonText, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface arg0, int arg1) {
								new initSaveThreadState().execute();
							}
						});
						alertbox.show();
					} catch (Exception e2) {

					}
				}
			} else if(v.getId() == R.id.imgBtnCompose) {
				GLOBAL.isReplyThreadActivated = false;
				startActivity(new Intent(AllThreadsActivity.this, ThreadPostActivity.class));
			}else if(v.getId() == R.id.imgBtnRefresh) {
				asyncReadAllThreads();
			}else if(v.getId() == R.id.btnEdit) {
				// Edit needs at least one thread, since edit mode draws one selection circle per
				// thread.
				if(GLOBAL.objAHCThreadListHandler.feed.getThreadList().size() < 1) {
					alertMessage.showAlert("No thread found.");
				} else {
					layoutBottomTabOpen.setVisibility(View.VISIBLE);
					layoutBottomTabResolved.setVisibility(View.GONE);
					// The button's label doubles as the edit-mode state: "Cancel" means edit mode
					// is on, so pressing it turns edit mode off and redraws the plain list.
					// printQuestionDetails also sets the label to "Cancel", so Edit pressed from a
					// thread's detail view returns to the list.
					if(btnEdit.getText().toString().equals("Cancel")) {
						btnEdit.setText("Edit");
						GLOBAL.THREAD_EDIT_MODE = GLOBAL.THREAD_EDIT_MODE_OFF;
						printQuestions();
					} else {
						btnEdit.setText("Cancel");
						GLOBAL.THREAD_EDIT_MODE = GLOBAL.THREAD_EDIT_MODE_ON;
						printQuestions();
					}
				}
			} else if(v.getId() == R.id.imgTabInspiration) {
				// Tags record which image tab is on; the Rewards tag is forced to "rewards_off"
				// first so the next Rewards tap is accepted, and this branch acts only when
				// Inspiration is currently off.
				imgTabRewards.setTag("rewards_off");
				System.out.println("=====>" + imgTabInspiration.getTag());
				GLOBAL.OPTION_IMAGE_LOAD = GLOBAL.OPTION_IMAGE_INSPIRATION;
				if(imgTabInspiration.getTag().toString().equals("inspiration_off")) {
					GLOBAL.IS_DEFAULT_REWARD_OR_INSPIRATION = GLOBAL.DEFAULT_INSPIRATION;
					imgTabInspiration.setBackgroundDrawable(getResources().getDrawable(R.drawable.inspiration_on));
					imgTabRewards.setBackgroundDrawable(getResources().getDrawable(R.drawable.rewards_off));
					imgTabInspiration.setTag("inspiration_on");
					layoutMainInspiration.setVisibility(View.VISIBLE);
					layoutRewards.setVisibility(View.GONE);
					if (!myNetConn.isWifiConnectionAvailable(AllThreadsActivity.this))	{
						alertMessage.showAlert(GLOBAL.netconnErrorMessage);
					} else {
						printInspirationImage();
					}
				}
			} else if(v.getId() == R.id.imgTabRewards) {
				// Mirror of the Inspiration branch: Inspiration's tag is reset first and the
				// switch happens only when Rewards is currently off.
				imgTabInspiration.setTag("inspiration_off");
				System.out.println("=====>" + imgTabRewards.getTag());
				GLOBAL.OPTION_IMAGE_LOAD = GLOBAL.OPTION_IMAGE_INSPIRATION;
				if (imgTabRewards.getTag().toString().equals("rewards_off")) {
					GLOBAL.IS_DEFAULT_REWARD_OR_INSPIRATION = GLOBAL.DEFAULT_REWARDS;
					imgTabInspiration.setBackgroundResource(R.drawable.inspiration_off);
					imgTabRewards.setBackgroundDrawable(getResources().getDrawable(R.drawable.rewards_on));
					imgTabRewards.setTag("rewards_on");
					layoutMainInspiration.setVisibility(View.GONE);
					layoutRewards.setVisibility(View.VISIBLE);
					if (!myNetConn.isWifiConnectionAvailable(AllThreadsActivity.this)) {
						alertMessage.showAlert(GLOBAL.netconnErrorMessage);
					} else {
						printRewardImage();
					}
				}
			} else if(v.getId() == R.id.imgPrevious) {
				// f_slideshow moves the 1-based index and wraps it; printInspirationImage then
				// shows the item at that index.
				f_slideshow(-1);
				printInspirationImage();
			} else if(v.getId() == R.id.imgNext) {
				f_slideshow(1);
				printInspirationImage();
			}
				
		}
	};
	
	
	/**
	 * Moves GLOBAL.inspirationImageIndex by xflip and wraps it within 1..totalInspirationImages.
	 * With 3 images, stepping +1 from 3 gives 4, which exceeds 3 and becomes 1; stepping -1 from 1
	 * gives 0, which becomes 3.
	 */
	void f_slideshow(int xflip){
		LinearLayout layoutPhotoFrame = (LinearLayout) findViewById(R.id.layoutPhotoFrame);
		layoutPhotoFrame.setBackgroundResource(R.drawable.photos);
		layoutPhotoFrame.setBackgroundResource(R.drawable.photo_frame);
		GLOBAL.inspirationImageIndex = GLOBAL.inspirationImageIndex + xflip;
		if (GLOBAL.inspirationImageIndex > totalInspirationImages){
			GLOBAL.inspirationImageIndex=1; 
		} 
		// Zero is the only low value handled; an index that started below 1 is clamped to 1 later
		// by printInspirationImage.
		if (GLOBAL.inspirationImageIndex==0){
			GLOBAL.inspirationImageIndex=totalInspirationImages;
		} 
	}

	/**
	 * Sets both tabs to off and hides both panels, then turns on exactly the tab named by
	 * GLOBAL.IS_DEFAULT_REWARD_OR_INSPIRATION. Each tag is set to match its drawable so the
	 * listener's tag checks see the right state.
	 */
	public void setDefaultTab() {

		imgTabInspiration.setTag("inspiration_off");
		layoutMainInspiration.setVisibility(View.GONE);
		layoutRewards.setVisibility(View.GONE);

		imgTabRewards.setTag("rewards_off");
		layoutMainInspiration.setVisibility(View.GONE);
		layoutRewards.setVisibility(View.INVISIBLE);
		if(GLOBAL.IS_DEFAULT_REWARD_OR_INSPIRATION == GLOBAL.DEFAULT_INSPIRATION) {
			Log.d("IS INSPIRATION ON :", _inspiration + "");
			imgTabInspiration.setBackgroundDrawable(getResources().getDrawable(R.drawable.inspiration_on));
			imgTabRewards.setBackgroundDrawable(getResources().getDrawable(R.drawable.rewards_off));
			imgTabInspiration.setTag("inspiration_on");
			layoutMainInspiration.setVisibility(View.VISIBLE);
			layoutRewards.setVisibility(View.GONE);
		} else {
			imgTabInspiration.setBackgroundResource(R.drawable.inspiration_off);	
			imgTabRewards.setBackgroundDrawable(getResources().getDrawable(R.drawable.rewards_on));
			imgTabRewards.setTag("rewards_on");
			layoutMainInspiration.setVisibility(View.GONE);	
			layoutRewards.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Shows only the first reward in GLOBAL.objRewardsHandler's list; with an empty list the image
	 * stays invisible and no network check or load happens.
	 */
	void printRewardImage() {
		imageReward.setVisibility(View.INVISIBLE);
		if(GLOBAL.objRewardsHandler.feed.getList().size() > 0) {
			imageReward.setVisibility(View.VISIBLE);
		    System.out.print(GLOBAL.objRewardsHandler.feed.getList().get(0).getRewardImagePath().toString());
			if(!myNetConn.isWifiConnectionAvailable(this)) {
				alertMessage.showAlert(GLOBAL.netconnErrorMessage);
			} else {
				// Picks a density folder from the exact screen width by replacing every "mobile"
				// in the path: 240 gives mobile/ldpi, 320 mobile/mdpi, 480 mobile/hdpi and any
				// other width mobile/xhdpi. For example "img/mobile/a.png" on a 720-pixel screen
				// loads "img/mobile/xhdpi/a.png".
				if(GLOBAL.screenWidth == 240)
				 	slideviewImageLoader.DisplayInspirationImage(GLOBAL.objRewardsHandler.feed.getList().get(0).getRewardImagePath().toString().replace("mobile","mobile/ldpi").toString(),imageReward);
				else if(GLOBAL.screenWidth == 320)
					slideviewImageLoader.DisplayInspirationImage(GLOBAL.objRewardsHandler.feed.getList().get(0).getRewardImagePath().toString().replace("mobile","mobile/mdpi").toString(),imageReward);
				else if(GLOBAL.screenWidth == 480)
					slideviewImageLoader.DisplayInspirationImage(GLOBAL.objRewardsHandler.feed.getList().get(0).getRewardImagePath().toString().replace("mobile","mobile/hdpi").toString(),imageReward);
					else 
						slideviewImageLoader.DisplayInspirationImage(GLOBAL.objRewardsHandler.feed.getList().get(0).getRewardImagePath().toString().replace("mobile","mobile/xhdpi").toString(),imageReward);
			}
		}
	}

	/**
	 * Starts from the hidden-frame state and switches to showing the image only when the
	 * inspiration feed has items, so an empty feed leaves just the secondary title.
	 */
	void printInspirationImage() {
		layoutInspiration.setVisibility(View.INVISIBLE);
		inspirationSecondImageTitle.setVisibility(View.VISIBLE);
		System.out.println("INSPIRATION IMAGE INDEX :" + GLOBAL.inspirationImageIndex + "/" + GLOBAL.objInspirationHandler.feed.getList().size());
		if(GLOBAL.objInspirationHandler.feed.getList().size() > 0){
			layoutInspiration.setVisibility(View.VISIBLE);
			inspirationSecondImageTitle.setVisibility(View.GONE);
			inspirationImageTitle.setTypeface(robotMedium,Typeface.BOLD);
			inspirationSecondImageTitle.setTypeface(robotMedium,Typeface.BOLD);
			inspirationImageTitle.setTextSize(17);
			inspirationSecondImageTitle.setTextSize(17);

			// The 1-based index is raised to at least 1 and then read at index - 1, so index 2
			// shows list element 1; the upper end relies on f_slideshow's wrapping.
			if (GLOBAL.inspirationImageIndex<=1) GLOBAL.inspirationImageIndex = 1;
			inspirationImageTitle.setText(GLOBAL.objInspirationHandler.feed.getList().get(GLOBAL.inspirationImageIndex - 1).getInspirationImageTitle()); 
			// The title is set even without Wi-Fi; only the image download is skipped and replaced
			// by the network alert.
			if(!myNetConn.isWifiConnectionAvailable(this)) {
				alertMessage.showAlert(GLOBAL.netconnErrorMessage);
			} else {
				slideviewImageLoader.DisplayInspirationImage(GLOBAL.objInspirationHandler.feed.getList().get(GLOBAL.inspirationImageIndex - 1).getInspirationImagePath(), imageInspiration);
			}
		}
	}




	/**
	 * Upper-cases the first character and lower-cases the rest, so "aB" becomes "Ab"; an empty
	 * string is returned unchanged, which matters because splitting a name on single whitespace
	 * characters can yield empty pieces.
	 */
	public static String capitalize(String s) {
	    if (s.length() == 0) return s;
	    	return s.substring(0, 1).toUpperCase() + s.substring(1).toLowerCase();
	}
	
	
	/**
	 * Replaces the global feed with a new one holding the same threads in reverse order, so [A, B,
	 * C] becomes [C, B, A]; with no threads nothing changes. Row positions used by
	 * MyThreadListener and RadioBtnListner refer to this reversed order.
	 */
	public void reverseResult() {
		if(GLOBAL.objAHCThreadListHandler.feed.getThreadList().size() > 0) {
			AHCThreadListFeed tempFeed = new AHCThreadListFeed();
			AHCThreadList h = new AHCThreadList();
			int totalRec = GLOBAL.objAHCThreadListHandler.feed.getThreadList().size() - 1;
			for(int i = totalRec;i>=0;i--) {
				h = GLOBAL.objAHCThreadListHandler.feed.getThreadList().get(i);
				tempFeed.addThreadListItem(h);
			}
			// Only the thread items are carried into the new AHCThreadListFeed; the handler keeps
			// its identity but gets this new feed object.
			GLOBAL.objAHCThreadListHandler.feed = tempFeed;
		}
	}

	
	/**
	 * Redraws the list from GLOBAL.objAHCThreadListHandler. Each row holds an optional selection
	 * circle in edit mode, then a column with subject and date, latest message preview with an
	 * unread sticker, and the first sender's name, then a right arrow and a divider.
	 */
	public void printQuestions() {
		// Bottom bar and tab backgrounds are set from THREAD_MODE and THREAD_EDIT_MODE before the
		// rows are drawn.
		setToggleButtons();
		btnEdit.setVisibility(View.VISIBLE);


		// Old rows are dropped first, so each call rebuilds the whole list rather than appending
		// to it.
		layoutMainContainer.removeAllViewsInLayout();

		layoutMain = new LinearLayout(this);
		layoutRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutMain.setOrientation(LinearLayout.VERTICAL);
		layoutMain.setLayoutParams(layoutRowParams);

		if(GLOBAL.objAHCThreadListHandler.feed.getThreadList().size() >= 1) {

			for(int i=0;i<GLOBAL.objAHCThreadListHandler.feed.getThreadList().size();i++) {

				layoutRow = new LinearLayout(this);
				layoutRow.setOrientation(LinearLayout.HORIZONTAL);
				// Each row captures its own index, and a tap opens that thread through
				// printQuestionDetails.
				layoutRow.setOnClickListener(new MyThreadListener(i));
				layoutRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				layoutRowParams.gravity = (Gravity.CENTER);
				layoutRowParams.gravity = Gravity.CENTER_VERTICAL;
				layoutRow.setLayoutParams(layoutRowParams);

				// Circles are created only in edit mode, so RadioBtnListner and resetRadios can
				// only run after an edit-mode redraw.
				if(GLOBAL.THREAD_EDIT_MODE == GLOBAL.THREAD_EDIT_MODE_ON) {
					layoutCheckbox = new LinearLayout(this);
					layoutCheckbox.setOrientation(LinearLayout.VERTICAL);
					layoutRowParams = null;
					layoutRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					layoutRowParams.gravity = (Gravity.CENTER);
					layoutRowParams.rightMargin = 5;

					layoutCheckbox.setLayoutParams(layoutRowParams);

					ImageView circle = new ImageView(this);
					circle.setImageResource(R.drawable.circle_off);
					// ID i + 100 ties the circle to its row index; RadioBtnListner and resetRadios
					// recover it with findViewById.
					circle.setId(i + 100);
					mViews.add(i, circle);
					circle.setTag("circle_off");
					circle.setOnClickListener(new RadioBtnListner(i));
					layoutRowParams = null;
					layoutRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					layoutRowParams.gravity = (Gravity.CENTER);
					layoutCheckbox.addView(circle, layoutRowParams);
					layoutRow.addView(layoutCheckbox);
				}
				layoutLeft = new LinearLayout(this);
				layoutLeft.setOrientation(LinearLayout.VERTICAL);
				layoutRowParams = null;
				layoutRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,1.0f);
				layoutRowParams.gravity = (Gravity.CENTER);
				layoutLeft.setLayoutParams(layoutRowParams);

				//LEFT-WRAPPER TOP
				layoutLeftTop = new LinearLayout(this);
				layoutLeftTop.setOrientation(LinearLayout.HORIZONTAL);
				layoutRowParams = null;
				layoutRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,1.0f);
				layoutLeftTop.setLayoutParams(layoutRowParams);

				//TITLE
				layoutSubject = new LinearLayout(this);
				layoutSubject.setOrientation(LinearLayout.HORIZONTAL);
				layoutRowParams = null;
				layoutRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,1.0f);
				layoutSubject.setLayoutParams(layoutRowParams);

				RobotMediumTextView txtSub = new RobotMediumTextView(this);
				txtSub.setText(GLOBAL.objAHCThreadListHandler.feed.getThreadList().get(i).getSubject().toString());
				txtSub.setTypeface(robotoregular, Typeface.NORMAL);
				txtSub.setTextSize(15);

				// A read state of 0 marks the thread unread, which makes the subject bold here and
				// adds the orange sticker below.
				if(GLOBAL.objAHCThreadListHandler.feed.getThreadList().get(i).getReadState() == 0) {
					txtSub.setTypeface(robotoregular, Typeface.BOLD);
				}

				txtSub.setTextColor(Color.rgb(0,0,0));
				layoutSubject.addView(txtSub);
				layoutLeftTop.addView(layoutSubject);

				//DATE
				layoutDate = new LinearLayout(this);
				layoutDate.setOrientation(LinearLayout.HORIZONTAL);
				layoutRowParams = null;
				layoutRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				layoutRowParams.topMargin = 2;
				layoutDate.setLayoutParams(layoutRowParams);
				// Date and preview come from the thread's last message, so every thread must hold
				// at least one message; an empty message list makes get(iSize - 1) throw.
				int iSize  = GLOBAL.objAHCThreadListHandler.feed.getThreadList().get(i).getThreadMessageList().size();
				// Send dates are seconds; the long literal keeps the multiplication in long
				// arithmetic when converting to milliseconds.
				Date dates =  new Date(GLOBAL.objAHCThreadListHandler.feed.getThreadList().get(i).getThreadMessageList().get(iSize - 1).getSendDate() * 1000L);
				String theDate = new SimpleDateFormat("dd MMM, yyyy HH:mm a").format(dates);
				RobotNormalTextView txtDate = new RobotNormalTextView(this);
				txtDate.setText(theDate);
				txtDate.setTextColor(Color.rgb(170,170,170));
				txtDate.setTextSize(12);
				txtDate.setTypeface(robotoregular, Typeface.ITALIC);
				layoutDate.addView(txtDate);
				layoutLeftTop.addView(layoutDate);
				layoutLeft.addView(layoutLeftTop);

				//LEFT-WRAPPER BOTTOM
				layoutLeftBottom = new LinearLayout(this);
				layoutLeftBottom.setOrientation(LinearLayout.HORIZONTAL);
				layoutRowParams = null;
				layoutRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,1.0f);
				layoutLeftBottom.setLayoutParams(layoutRowParams);


				//MESSAGE
				layoutMessage = new LinearLayout(this);
				layoutMessage.setOrientation(LinearLayout.HORIZONTAL);
				layoutRowParams = null;
				layoutRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,1.0f);
				layoutMessage.setLayoutParams(layoutRowParams);
				RobotNormalTextView txt = new RobotNormalTextView(this);
				txt.setText(GLOBAL.objAHCThreadListHandler.feed.getThreadList().get(i).getThreadMessageList().get(iSize - 1).getMessageText());
				txt.setTextSize(14);
				txt.setTextColor(Color.rgb(139,139,139));
				layoutMessage.addView(txt);
				layoutLeftBottom.addView(layoutMessage);

				//ORANGE-STICKER
				if(GLOBAL.objAHCThreadListHandler.feed.getThreadList().get(i).getReadState() == 0) {
					layoutOrange = new LinearLayout(this);
					layoutOrange.setOrientation(LinearLayout.HORIZONTAL);
					layoutRowParams = null;
					layoutRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					layoutRowParams.gravity = (Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
					layoutOrange.setLayoutParams(layoutRowParams);
					ImageView imgOrg = new ImageView(this);
					imgOrg.setBackgroundResource(R.drawable.thread_org_sticker);
					layoutOrange.addView(imgOrg);
					layoutLeftBottom.addView(layoutOrange);
				}
				
				layoutLeft.addView(layoutLeftBottom);

				//SENDER
				layoutSender = new LinearLayout(this);
				layoutSender.setOrientation(LinearLayout.HORIZONTAL);
				layoutRowParams = null;
				layoutRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				layoutSender.setLayoutParams(layoutRowParams);
				ThrowMyHandsBoldUpTextView txtSender = new ThrowMyHandsBoldUpTextView(this);

				String strSenderName = "";
				// The sender shown is from the thread's first message, while the date and preview
				// above come from its last message. Each whitespace-separated word is capitalized
				// and followed by a space, so "aB cD" becomes "[Ab Cd ]".
				String[] words = GLOBAL.objAHCThreadListHandler.feed.getThreadList().get(i).getThreadMessageList().get(0).getSenderName().trim().split("\\s");

				for (String s: words)
					strSenderName = strSenderName + capitalize(s) + " ";

				txtSender.setText("[" + strSenderName + "]");
				txtSender.setTextSize(13);
				txtSender.setTextColor(Color.rgb(139,139,139));
				layoutSender.addView(txtSender);
				layoutLeft.addView(layoutSender);
				layoutRow.addView(layoutLeft);

				//RIGHT ARROW
				layoutRight = new LinearLayout(this);
				layoutRight.setOrientation(LinearLayout.VERTICAL);
				layoutRowParams = null;
				// The arrow's container is a fixed 20 by 20 pixels regardless of screen density.
				layoutRowParams = new LinearLayout.LayoutParams(20, 20);
				layoutRowParams.gravity = (Gravity.RIGHT | Gravity.CENTER_VERTICAL);
				layoutRight.setLayoutParams(layoutRowParams);

				ImageView arrow = new ImageView(this);
				arrow.setImageResource(R.drawable.right_arrow);
				layoutRowParams = null;
				layoutRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.FILL_PARENT);
				layoutRowParams.gravity = (Gravity.RIGHT | Gravity.CENTER_VERTICAL);
				layoutRight.addView(arrow, layoutRowParams);
				layoutRow.addView(layoutRight);
				layoutMain.addView(layoutRow);

				//DIVIDER
				layoutGap = new LinearLayout(this);
				layoutGap.setBackgroundResource(R.drawable.brown_divider);
				layoutRowParams = null;
				layoutRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				layoutRowParams.topMargin = 5;
				layoutRowParams.bottomMargin = 5;
				layoutGap.setLayoutParams(layoutRowParams);
				layoutMain.addView(layoutGap);
				// Each pass stores that thread's latest send date, so after the loop the log shows
				// the last row's value; the next lines then replace it with the current time for
				// the header label.
				int poss  = GLOBAL.objAHCThreadListHandler.feed.getThreadList().get(i).getThreadMessageList().size() - 1;
				lastUpdated = GLOBAL.objAHCThreadListHandler.feed.getThreadList().get(i).getThreadMessageList().get(poss).getSendDate();
			}
			
			Log.d("LAST UPDATE DATE" ,lastUpdated + "");
			curTimes = Calendar.getInstance();
			lastUpdated = curTimes.getTimeInMillis() /1000 ;
			Date dateLastUpdated = new Date(lastUpdated * 1000);
			strLastUpdatedDate = new SimpleDateFormat("dd MMM, yyyy HH:mm a").format(dateLastUpdated);
			lastUpdatedDate.setText(strLastUpdatedDate);


			// A 10-pixel weighted spacer after the last divider ends the list.
			LinearLayout gap = new LinearLayout(this);
			layoutRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 10, 1.0f);
			gap.setLayoutParams(layoutRowParams);
			layoutMain.addView(gap);
			layoutMainContainer.addView(layoutMain);

		} else {
			// Drawn for an empty thread list; Edit refuses to start on an empty list, so this
			// state comes from a fetch.
			layoutRow = new LinearLayout(this);
			layoutRow.setOrientation(LinearLayout.HORIZONTAL);
			layoutRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutRow.setLayoutParams(layoutRowParams);
			RobotNormalTextView mes = new RobotNormalTextView(this);
			mes.setText("No thread found.");
			mes.setTextSize(14);
			mes.setTextColor(Color.rgb(0,0,0));
			layoutRow.addView(mes);
			layoutMain.addView(layoutRow);
			layoutMainContainer.addView(layoutMain);
		}
		
	}

	
	/**
	 * Replaces the list with every message of the thread at pos in the current (reversed) feed and
	 * records that thread's ID, read state and subject in GLOBAL for the reply and resolve
	 * actions.
	 */
	void printQuestionDetails(int pos) {
		// Setting the label to "Cancel" makes the next Edit press switch edit mode off and redraw
		// the list, which is how the user leaves this view.
		btnEdit.setText("Cancel");
		btnReplyThread.setVisibility(View.VISIBLE);
		AHCThreadList objFeed = new AHCThreadList();
		objFeed = GLOBAL.objAHCThreadListHandler.feed.getThreadListItem(pos);
		GLOBAL.selectedThreadID = objFeed.getThreadID();
		GLOBAL.selectedThreadReadStatus = objFeed.getReadState();
		GLOBAL.selectedThreadSubject = objFeed.getSubject().toString();

		// Subjects longer than 100 characters are cut to 98 plus "...", e.g. 120 characters become
		// 101.
		if ( GLOBAL.selectedThreadSubject.length() > 100 )
				GLOBAL.selectedThreadSubject = GLOBAL.selectedThreadSubject.substring(0, 98) + "...";

		// An unread thread (read state below 1) is marked read on the server. The task sends
		// GLOBAL.selectedMessageThreadID, which the message loop below overwrites with each
		// message's ID in turn, ending on the last message's ID.
		if ( GLOBAL.selectedThreadReadStatus < 1 )
			new initUpdateReadState().execute();

			// Detail view swaps in the other bottom bar; the mark button's label follows the
			// current tab, offering to un-resolve on the Resolved tab.
			layoutBottomTabOpen.setVisibility(View.GONE);
			layoutBottomTabResolved.setVisibility(View.VISIBLE);

			if(GLOBAL.THREAD_MODE == GLOBAL.THREAD_MODE_RESOLVED) {
				btnMarkAsResolved.setText("Mark As Unresolved");
			} else {
				btnMarkAsResolved.setText("Mark As Resolved");
			}

			layoutMainContainer.removeAllViewsInLayout();
			layoutMain = new LinearLayout(this);
			layoutRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutMain.setOrientation(LinearLayout.VERTICAL);
			layoutRowParams.gravity = (Gravity.CENTER);
			layoutMain.setLayoutParams(layoutRowParams);
			layoutRow = new LinearLayout(this);
			layoutRow.setOrientation(LinearLayout.VERTICAL);
			layoutRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutRow.setLayoutParams(layoutRowParams);
			layoutSubject = new LinearLayout(this);
			layoutSubject.setOrientation(LinearLayout.VERTICAL);
			layoutRowParams = null;
			layoutRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutRowParams.bottomMargin = 5;
			layoutSubject.setLayoutParams(layoutRowParams);
			RobotMediumTextView txtSub = new RobotMediumTextView(this);
			txtSub.setText(objFeed.getSubject().toString());
			txtSub.setTextSize(15);
			layoutSubject.addView(txtSub);
			layoutRow.addView(layoutSubject);

			// Messages are drawn in feed order, each as its text, then a sender and date line,
			// then a divider.
			for(int k=0;k<objFeed.getThreadMessageList().size();k++) {

				GLOBAL.selectedMessageThreadID = objFeed.getThreadMessageList().get(k).getThreadMessageID();

				//MESSAGE
				layoutBottom = new LinearLayout(this);
				layoutBottom.setOrientation(LinearLayout.VERTICAL);
				layoutRowParams = null;
				layoutRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

				layoutBottom.setLayoutParams(layoutRowParams);
				RobotNormalTextView txt = new RobotNormalTextView(this);
				txt.setText(objFeed.getThreadMessageList().get(k).getMessageText());
				txt.setTextSize(14);
				layoutBottom.addView(txt);
				layoutRow.addView(layoutBottom);

				//Sender & Date
				layoutSenderDate = new LinearLayout(this);
				layoutSenderDate.setOrientation(LinearLayout.HORIZONTAL);
				layoutRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,1.0f);
				layoutSenderDate.setLayoutParams(layoutRowParams);

				layoutSender = new LinearLayout(this);
				layoutSender.setOrientation(LinearLayout.HORIZONTAL);
				layoutRowParams = null;
				layoutRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,1.0f);
				layoutSender.setLayoutParams(layoutRowParams);



				ThrowMyHandsBoldUpTextView txtSender = new ThrowMyHandsBoldUpTextView(this);
				String strSenderName = "";
				String[] words = objFeed.getThreadMessageList().get(k).getSenderName().trim().split("\\s");

				for (String s: words)
					strSenderName = strSenderName + capitalize(s) + " ";

				txtSender.setText("[" + strSenderName + "]");

				txtSender.setTextSize(13);
				txtSender.setTextColor(Color.rgb(139,139,139));
				layoutSender.addView(txtSender);
				layoutSenderDate.addView(layoutSender);

				layoutDate = new LinearLayout(this);
				layoutDate.setOrientation(LinearLayout.VERTICAL);
				layoutRowParams = null;
				layoutRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,1.0f);
				layoutRowParams.gravity = (Gravity.RIGHT);
				layoutDate.setLayoutParams(layoutRowParams);
				// Send dates are seconds and are converted to milliseconds in long arithmetic, as
				// in the list view.
				Date dates =  new Date(objFeed.getThreadMessageList().get(k).getSendDate() * 1000L);
				String theDate = new SimpleDateFormat("dd MMM, yyyy HH:mm a").format(dates);
				layoutRowParams = null;
				layoutRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				layoutRowParams.gravity = (Gravity.RIGHT);
				layoutRowParams.bottomMargin = 5;
				RobotNormalTextView txtDate = new RobotNormalTextView(this);
				// Two trailing spaces keep the right-aligned date off the container's right edge.
				txtDate.setText(theDate + "  ");
				txtDate.setLayoutParams(layoutRowParams);
				txtDate.setTextColor(Color.rgb(170,170,170));
				txtDate.setTextSize(12);
				txtDate.setTypeface(robotoregular, Typeface.ITALIC);
				layoutDate.addView(txtDate);
				layoutSenderDate.addView(layoutDate);
				layoutRow.addView(layoutSenderDate);

				//DIVIDER
				layoutGap = new LinearLayout(this);
				layoutGap.setBackgroundResource(R.drawable.brown_divider);
				layoutRowParams = null;
				layoutRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				layoutRowParams.topMargin = 5;
				layoutRowParams.bottomMargin = 5;
				layoutGap.setLayoutParams(layoutRowParams);
				layoutRow.addView(layoutGap);
			}

			layoutMain.addView(layoutRow);
			LinearLayout gap = new LinearLayout(this);
			layoutRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 10, 1.0f);
			gap.setLayoutParams(layoutRowParams);
			layoutMain.addView(gap);
			layoutMainContainer.addView(layoutMain);
		}


	 /**
	  * Selection circle handler for the row at _position; it acts as a single-choice radio group
	  * across all rows.
	  */
	 public class RadioBtnListner implements View.OnClickListener {
		 private int _position;
	        public RadioBtnListner(int pos)
	        {
	            _position = pos;
	        }
	         	 @Override
			     public void onClick(View v)
			     {
			      	 // All circles are switched off first, which also sets this circle's tag to
			      	 // "circle_off", so the check below always takes the selecting branch and the
			      	 // tapped circle ends up on.
			      	 resetRadios();
			      	 int id = mViews.get(_position).getId();
					 ImageView imgs = (ImageView) findViewById(id);
					 if(imgs.getTag().toString().equals("circle_off")) {
						 imgs.setTag("circle_on");
						 imgs.setImageResource(R.drawable.green_circle);
						 // The position indexes the same reversed list the rows were drawn from,
						 // so the stored ID matches the tapped row.
						 GLOBAL.selectedThreadID = GLOBAL.objAHCThreadListHandler.getFeed().itemThreadList.get(_position).getThreadID();
					 } else {
						 imgs.setTag("circle_off");
						 imgs.setImageResource(R.drawable.circle_off);
					 }
			 
			 }
         }


	/**
	 * Loops over the thread count and looks up mViews by index; each lookup by ID i + 100 assumes
	 * the circles were built by an edit-mode printQuestions for the current list.
	 */
	public void resetRadios() {
		for(int i=0;i<GLOBAL.objAHCThreadListHandler.feed.getThreadList().size();i++) {	
			int id = mViews.get(i).getId();
			ImageView imgs = (ImageView) findViewById(id);
			imgs.setImageResource(R.drawable.circle_off);
			imgs.setTag("circle_off");
		}
	}



	/**
	 * Picks the bottom bar, tab backgrounds and mark-button label from THREAD_MODE and
	 * THREAD_EDIT_MODE. Resolved with edit off shows layoutBottomTabOpen; resolved or open with
	 * edit on shows layoutBottomTabResolved. Any other combination falls through to the open-tab
	 * defaults.
	 */
	public void setToggleButtons() {
		if(GLOBAL.THREAD_MODE == GLOBAL.THREAD_MODE_RESOLVED && GLOBAL.THREAD_EDIT_MODE == GLOBAL.THREAD_EDIT_MODE_OFF) {
			layoutBottomTabOpen.setVisibility(View.VISIBLE);
			layoutBottomTabResolved.setVisibility(View.GONE);
			btnTabOpen.setBackgroundResource(R.drawable.open_off);
			btnTabResolved.setBackgroundResource(R.drawable.resolved_on);

			btnMarkAsResolved.setText("Mark As Resolved");

		} else if(GLOBAL.THREAD_MODE == GLOBAL.THREAD_MODE_RESOLVED && GLOBAL.THREAD_EDIT_MODE == GLOBAL.THREAD_EDIT_MODE_ON) {
			// Resolved list in edit mode offers "Mark As Unresolved"; the open-list edit case
			// below leaves the label unchanged.
			layoutBottomTabOpen.setVisibility(View.GONE);
			layoutBottomTabResolved.setVisibility(View.VISIBLE);
			btnTabOpen.setBackgroundResource(R.drawable.open_off);
			btnTabResolved.setBackgroundResource(R.drawable.resolved_on);


			btnMarkAsResolved.setText("Mark As Unresolved");

		} else if(GLOBAL.THREAD_MODE == GLOBAL.THREAD_MODE_OPEN && GLOBAL.THREAD_EDIT_MODE == GLOBAL.THREAD_EDIT_MODE_ON) {
			layoutBottomTabOpen.setVisibility(View.GONE);
			layoutBottomTabResolved.setVisibility(View.VISIBLE);
			btnTabOpen.setBackgroundResource(R.drawable.open_on);
			btnTabResolved.setBackgroundResource(R.drawable.resolved_off);
		} else {
			layoutBottomTabOpen.setVisibility(View.VISIBLE);
			layoutBottomTabResolved.setVisibility(View.GONE);
			btnTabOpen.setBackgroundResource(R.drawable.open_on);
			btnTabResolved.setBackgroundResource(R.drawable.resolved_off);

			btnMarkAsResolved.setText("Mark As Resolved");
		}
	}

	/**
	 * Row tap handler; the index captured when the row was built is passed to
	 * printQuestionDetails.
	 */
	public class MyThreadListener implements View.OnClickListener {
        private int _position;
           public MyThreadListener(int pos)
           {
               _position = pos;
           }

            @Override
            public void onClick(View v)
            {
            	System.out.println("SELECTED POSITION :" + _position);
                printQuestionDetails(_position);
            }
    }
	
	/**
	 * A new task is created per call because an AsyncTask instance can only be executed once.
	 */
	public void asyncReadAllThreads() {
		new initReadAllThreads().execute();
	}



	/**
	 * Sends the resolve or un-resolve request for GLOBAL.selectedThreadID, then fetches the list
	 * for the current tab and redraws it.
	 */
	private class initSaveThreadState extends AsyncTask<String, Void, Void> {
		@Override
		protected void onPreExecute() {
			// The shared dialog is cancel-proof, so the screen stays blocked until onPostExecute
			// dismisses it.
			if (mProgressDialog == null)
				mProgressDialog = new ProgressDialog(AllThreadsActivity.this);
			mProgressDialog.setMessage("Loading...");
			mProgressDialog.setCancelable(false);
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.show();
		}

		@Override
		protected Void doInBackground(String... params) {
			// Validates the stored token first; GLOBAL.isUserLoggedIn is then checked before any
			// thread request is sent, and any exception here is swallowed.
			try {
				User myUser= new User();
				myUser.setUserToken(GLOBAL.userToken);
				if (!myNetConn.isWifiConnectionAvailable(AllThreadsActivity.this)) {
					alertMessage.showAlert(GLOBAL.netconnErrorMessage);
				} else {
						myUser.validateUserToken();
				}

				if(!GLOBAL.isUserLoggedIn) {
					alertMessage.showActionableAlert(GLOBAL.tokenExpireMessage);
				} else {

					if (!myNetConn.isWifiConnectionAvailable(AllThreadsActivity.this)) {
						alertMessage.showAlert(GLOBAL.netconnErrorMessage);
					} else {


						// OpenStatus is the new state: 1 (un-resolve) while the Resolved tab is
						// showing and 0 (resolve) otherwise.
						// THREAD_MODE is reassigned to the value it already has in each branch.
						if (GLOBAL.THREAD_MODE == GLOBAL.THREAD_MODE_RESOLVED) {
							GLOBAL.THREAD_MODE = GLOBAL.THREAD_MODE_RESOLVED;
							GLOBAL.returnJSON(GLOBAL.HWYBaseURL + "/AskAHealthCoach/UpdateThreadStatus?token=" + GLOBAL.userToken + "&ThreadID=" + GLOBAL.selectedThreadID + "&OpenStatus=1");
						} else {
							GLOBAL.THREAD_MODE = GLOBAL.THREAD_MODE_OPEN;
							GLOBAL.returnJSON(GLOBAL.HWYBaseURL + "/AskAHealthCoach/UpdateThreadStatus?token=" + GLOBAL.userToken + "&ThreadID=" + GLOBAL.selectedThreadID + "&OpenStatus=0");
						}


						// Reloads the tab that was showing, so the changed thread leaves the
						// current list.
						if (GLOBAL.THREAD_MODE == GLOBAL.THREAD_MODE_RESOLVED) {
							GLOBAL.returnJSON(GLOBAL.HWYBaseURL + "/AskAHealthCoach/GetUserResolvedThreads?token=" + GLOBAL.userToken);
						} else {
							GLOBAL.returnJSON(GLOBAL.HWYBaseURL + "/AskAHealthCoach/GetUserOpenThreads?token=" + GLOBAL.userToken);
						}

					}
				}
			} catch (Exception e) {
			}
			// Nothing is returned; onPostExecute reads GLOBAL.strJSONMessage directly rather than
			// a task result.
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			try {
				if(mProgressDialog!=null && mProgressDialog.isShowing()){
					mProgressDialog.dismiss();
				}
			}catch(Exception ex){}

			// A token that turned out invalid ends with the token-expired alert and no redraw.
			if(!GLOBAL.isUserLoggedIn) {
				alertMessage.showActionableAlert(GLOBAL.tokenExpireMessage);
			} else {
				try {
					// GLOBAL.strJSONMessage carries either a sentinel ("UNKNOWN_HOST",
					// "CONNECTION_TIMEOUT", "ERROR") or the response body; only the body case is
					// parsed.
					if (GLOBAL.strJSONMessage.equals("UNKNOWN_HOST")) {
						alertMessage.showAlert("Unable to connect to host....");
					} else if (GLOBAL.strJSONMessage.equals("CONNECTION_TIMEOUT")) {
						alertMessage.showAlert("Error Occured. Please try again....");
					} else if (GLOBAL.strJSONMessage.equals("ERROR")) {
						alertMessage.showAlert("Error Occured. Please try again....");
					} else {
						// The global handler is replaced before parsing, so if the JSON fails to
						// parse the exception is swallowed, the handler is left empty and the
						// screen is not redrawn.
						GLOBAL.objAHCThreadListHandler = new AHCThreadListFeedHandler();
						jsonObject = new JSONObject(GLOBAL.strJSONMessage.toString());
						GLOBAL.objAHCThreadListHandler.parseMainThreadFeed(jsonObject);
						// Reversal must happen before printQuestions so rows and their stored
						// positions use the same order.
						reverseResult();
						printQuestions();
					}
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Marks the opened thread as read on the server and updates the notification badge; the list
	 * is not redrawn afterwards.
	 */
	private class initUpdateReadState extends AsyncTask<String, Void, Void> {
		@Override
		protected void onPreExecute() {
			if (mProgressDialog == null)
				mProgressDialog = new ProgressDialog(AllThreadsActivity.this);
			mProgressDialog.setMessage("Loading...");
			mProgressDialog.setCancelable(false);
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.show();
		}

		@Override
		protected Void doInBackground(String... params) {
			try {
				User myUser= new User();
				myUser.setUserToken(GLOBAL.userToken);
				if (!myNetConn.isWifiConnectionAvailable(AllThreadsActivity.this)) {
					alertMessage.showAlert(GLOBAL.netconnErrorMessage);
				} else {
					myUser.validateUserToken();
				}

				if(!GLOBAL.isUserLoggedIn) {
					alertMessage.showActionableAlert(GLOBAL.tokenExpireMessage);
				} else {

					if (!myNetConn.isWifiConnectionAvailable(AllThreadsActivity.this)) {
						alertMessage.showAlert(GLOBAL.netconnErrorMessage);
					} else {
							// Sends GLOBAL.selectedThreadID and GLOBAL.selectedMessageThreadID
							// with ReadStatus=1; the badge below changes without checking the
							// response.
							GLOBAL.returnJSON(GLOBAL.HWYBaseURL + "/AskAHealthCoach/UpdateReadStatus?token=" + GLOBAL.userToken + "&ThreadID=" + GLOBAL.selectedThreadID + "&ReadStatus=1&ThreadMessageID=" + GLOBAL.selectedMessageThreadID);
							// With pending notifications the count drops by one and the
							// notification is re-posted, so 3 becomes 2 and the badge shows 2; at
							// 0 the notification with ID 1337 is removed instead.
							if (GLOBAL.intNotification > 0) {
								GLOBAL.intNotification = GLOBAL.intNotification - 1;
								generateNotificationBadge(AllThreadsActivity.this, "Read other unread message(s) from Health coach");
							} else {
								GCMIntentService.notificationManager.cancel(1337);
							}
						}

				}
			} catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			try {
				if(mProgressDialog!=null && mProgressDialog.isShowing()){
					mProgressDialog.dismiss();
				}
			}catch(Exception ex){}

			// Only failure sentinels produce alerts; on success nothing is redrawn, so the
			// thread's bold subject and sticker remain until the list is fetched again.
			if(!GLOBAL.isUserLoggedIn) {
				alertMessage.showActionableAlert(GLOBAL.tokenExpireMessage);
			} else {
				try {
					if (GLOBAL.strJSONMessage.equals("UNKNOWN_HOST")) {
						alertMessage.showAlert("Unable to connect to host....");
					} else if (GLOBAL.strJSONMessage.equals("CONNECTION_TIMEOUT")) {
						alertMessage.showAlert("Error Occured. Please try again....");
					} else if (GLOBAL.strJSONMessage.equals("ERROR")) {
						alertMessage.showAlert("Error Occured. Please try again....");
					}
				} catch (Exception e) {
				}
			}
		}
	}


	/**
	 * Fetches the open or resolved list chosen by GLOBAL.THREAD_MODE after validating the user's
	 * token; onPostExecute parses, reverses and draws it.
	 */
	private class initReadAllThreads extends AsyncTask<String, Void, Void> {
		@Override
		protected void onPreExecute() {
				if (mProgressDialog == null)
					mProgressDialog = new ProgressDialog(AllThreadsActivity.this);
				mProgressDialog.setMessage("Loading...");
				mProgressDialog.setCancelable(false);
				mProgressDialog.setCanceledOnTouchOutside(false);
				mProgressDialog.show();
		}

		@Override
		protected Void doInBackground(String... params) {
			try {
				User myUser= new User();
				myUser.setUserToken(GLOBAL.userToken);
				if (!myNetConn.isWifiConnectionAvailable(AllThreadsActivity.this)) {
						alertMessage.showAlert(GLOBAL.netconnErrorMessage);
				} else {
					myUser.validateUserToken();
				}

				// Wi-Fi is checked again after token validation; without it no list request is
				// sent.
				if (!myNetConn.isWifiConnectionAvailable(AllThreadsActivity.this)) {
					alertMessage.showAlert(GLOBAL.netconnErrorMessage);
				} else {
					// Validation may have cleared GLOBAL.isUserLoggedIn, so it is checked again
					// before the list request.
					if(GLOBAL.isUserLoggedIn) {
						if (GLOBAL.THREAD_MODE == GLOBAL.THREAD_MODE_RESOLVED){
							GLOBAL.returnJSON(GLOBAL.HWYBaseURL + "/AskAHealthCoach/GetUserResolvedThreads?token=" + GLOBAL.userToken);
						} else {
							GLOBAL.returnJSON(GLOBAL.HWYBaseURL + "/AskAHealthCoach/GetUserOpenThreads?token=" + GLOBAL.userToken);
						}

					} else {
						alertMessage.showActionableAlert(GLOBAL.tokenExpireMessage);
					}
				}

			} catch (Exception e) {
				// The exception message is kept in the Error field and logged.
				Error = e.getMessage();
				Log.d("PPPPPPPPPPPPPPPP LLLLLLLLLLLL :", e.getLocalizedMessage());
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			try {
				if(mProgressDialog!=null && mProgressDialog.isShowing()){
					mProgressDialog.dismiss();
				}
			}catch(Exception ex){}



			if(!GLOBAL.isUserLoggedIn) {
				alertMessage.showActionableAlert(GLOBAL.tokenExpireMessage);
			} else {
				try {
					if (GLOBAL.strJSONMessage.equals("UNKNOWN_HOST")) {
						alertMessage.showAlert("Unable to connect to host....");
					} else if (GLOBAL.strJSONMessage.equals("CONNECTION_TIMEOUT")) {
						alertMessage.showAlert("Error Occured. Please try again....");
					} else if (GLOBAL.strJSONMessage.equals("ERROR")) {
						alertMessage.showAlert("Error Occured. Please try again....");
					} else {
						// Same parse, reverse and redraw sequence as in initSaveThreadState; a
						// parse failure leaves an empty handler and no redraw.
						GLOBAL.objAHCThreadListHandler = new AHCThreadListFeedHandler();
						jsonObject = new JSONObject(GLOBAL.strJSONMessage.toString());
						GLOBAL.objAHCThreadListHandler.parseMainThreadFeed(jsonObject);
						reverseResult();
						printQuestions();

					}
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Posts or replaces notification 1337 showing message and a count of GLOBAL.intNotification;
	 * tapping it opens this activity.
	 */
	static void generateNotificationBadge(Context context, String message) {
		int icon = R.drawable.ic_launcher;
		long when = System.currentTimeMillis();
		// The manager is stored in GCMIntentService.notificationManager so later cancel(1337)
		// calls in this class use the same instance.
		GCMIntentService.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		String title = context.getString(R.string.app_name);
		Intent notificationIntent = new Intent(context, AllThreadsActivity.class);
		// CLEAR_TOP with SINGLE_TOP brings an existing instance of this activity to the front
		// instead of stacking another copy.
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent intent = PendingIntent.getActivity(context, 0,notificationIntent, 0);
		Notification notification = new Notification.Builder(context).setSmallIcon(icon).setWhen(when).setTicker(message).setContentTitle(title).setContentText(message).setContentIntent(intent).build();
		// Auto-cancel removes the notification when it is tapped; sound and vibration use the
		// device defaults.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.defaults |= Notification.DEFAULT_SOUND;
		// Badge count comes from the shared counter that initUpdateReadState decrements just
		// before calling here.
		notification.number = GLOBAL.intNotification;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		GCMIntentService.notificationManager.notify(1337, notification);
	}


	/**
	 * Takes a View so it fits the click-handler signature; removes notification 1337 through the
	 * shared manager.
	 */
	public void clearNotification(View v) {
		GCMIntentService.notificationManager.cancel(1337);
	}


	/**
	 * Reads the response at feedUrl into GLOBAL.strJSONMessage, but only on HTTP 200; any other
	 * status leaves the previous value in place, and exceptions are only logged.
	 */
	public void parseRssFeed( String feedUrl ){
	    try {
	    URL url = new URL(feedUrl);
	    URLConnection connection = url.openConnection();

      	HttpURLConnection httpConnection = (HttpURLConnection)connection;
      	int responseCode = httpConnection.getResponseCode();

	      	if(responseCode == HttpURLConnection.HTTP_OK){
	      		BufferedReader br = new BufferedReader(new InputStreamReader(httpConnection.getInputStream()));
	    		  StringBuffer buf = new StringBuffer();
	    		  String inputLine;

	    		  // readLine strips line breaks and the lines are appended with no separator, so
	    		  // the stored text is the body on one line.
	    		  while ((inputLine = br.readLine()) != null){
	    			buf.append(inputLine);
	    		  }

	    		  br.close();
	    		  httpConnection.disconnect();
	    		  GLOBAL.strJSONMessage = buf.toString();
	      }
     }catch(Exception ex){
         Log.d("SS","Error Occured..." + ex.getMessage());
     }
 }
	
	/**
	 * Back or Home ends the whole process with System.exit(0) instead of returning to a previous
	 * activity; other keys get the default handling.
	 */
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
	
	/**
	 * Registers the push receiver and reads the stored GCM registration ID into
	 * GLOBAL.deviceRegistrationID; when none is stored, a registration request is started.
	 */
	void registerDeviceForNotification() {
		GCMRegistrar.checkDevice(this);
		GCMRegistrar.checkManifest(this);
		// Registers the same receiver object on every call; onDestroy unregisters it once.
		registerReceiver(mHandleMessageReceiver, new IntentFilter("com.eltevo.wellbeingplus.DISPLAY_MESSAGE"));
		GLOBAL.deviceRegistrationID = GCMRegistrar.getRegistrationId(this);
		// GCMRegistrar.register only starts registration and returns nothing, so
		// GLOBAL.deviceRegistrationID stays empty after this call.
		if (GLOBAL.deviceRegistrationID.equals("")) {
			GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");
		}
	}
	
	/**
	 * Receiving push messages
	 * */

	private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			intent.getExtras().getString("message");
			// Waking up mobile if it is sleeping
			WakeLocker.acquire(getApplicationContext());
			// Releasing wake lock
			WakeLocker.release();
		}
	};

	/**
	 * Nothing is refreshed here, so coming back from another screen leaves the list as last drawn
	 * until a tab, refresh or action reloads it.
	 */
	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Cancels mRegisterTask if set, then unregisters the receiver and releases GCMRegistrar
	 * resources before the activity goes away.
	 */
	@Override
	protected void onDestroy() {
		if (mRegisterTask != null) {
			mRegisterTask.cancel(true);
		}
		try {
			// Both calls share one try, so if unregisterReceiver throws (for example for a
			// receiver not registered) GCMRegistrar.onDestroy is skipped and only a log line is
			// written.
			unregisterReceiver(mHandleMessageReceiver);
			GCMRegistrar.onDestroy(this);
		} catch (Exception e) {
			Log.e("UnRegister Receiver Error", "> " + e.getMessage());
		}
		super.onDestroy();
	}
}
