/*
 * Drives the signed-in home screen. An image panel switches between the first reward image and a
 * browsable list of inspiration images, and a tabbed list area shows trackers, focus areas or
 * action items fetched from a web service. State is shared through static GLOBAL fields: a click
 * sets GLOBAL.OPTION_TRACKER_FOCUS_ACTIONS (1 trackers, 2 focus areas, 3 actions) and any update
 * flags, then fetchRecords starts initTask. Its background step stores the reply in
 * GLOBAL.strJSONMessage, and its UI step parses it and rebuilds the views with printTrackers,
 * printFocusAreas or a printActions variant. Rows get listeners that carry their index, or an
 * action item's id and priority, back into that cycle, and onCreate also registers the device with
 * GCM for push messages.
 */
package com.eltevo.wellbeingplus;

import android.app.Activity;
import android.app.AlertDialog;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gcm.GCMRegistrar;
import com.eltevo.wellbeingplus.panel.MultiDirectionSlidingDrawer;

import java.util.ArrayList;

import org.json.JSONObject;

public class MyHomeActivity extends Activity {
	//Asynch Task
	ProgressDialog mProgressDialog;
	/**
	 * Receives the message of the last exception caught in initTask.doInBackground.
	 */
	String Error;
	/**
	 * Holds the most recently parsed reply; each successful parse overwrites it before handing it
	 * to a feed handler.
	 */
	JSONObject jsonObject;
	
	/**
	 * robotblack, robotnormal and robotMedium are loaded from assets in onCreate before initScreen
	 * runs, so the tab buttons can use robotnormal. If loading throws, the exception is swallowed
	 * and the fields stay null.
	 */
	Typeface robotblack, robotnormal,robotomediumitalic, robotMedium ;
	
	MyNetConnection myNetConn;
	DisplayMetrics displaymetrics;
	/**
	 * imageLoader fills the focus-area header and stage images; slideviewImageLoader fills the
	 * reward and inspiration images.
	 */
	FocusImageLoader imageLoader;
	ImageLoader slideviewImageLoader;
	AlertMessage alertMessage;

	
	Button imgBtnAdd;
	/**
	 * layoutInspiration, layoutMainInspiration and layoutRewards are bound to the layout by
	 * initScreen. The other layouts on these two lines are reassigned per row by the build loops,
	 * so after a render they hold only the last objects created.
	 */
	LinearLayout layoutMain, layoutShowHide, layoutRow, layoutRowUpper, layoutRowUpperCol1, layoutRowUpperCol2, layoutRowLower, layoutRowHeader;
	LinearLayout layoutDeskMain, layoutText, layoutRedLine, layoutOuter, layoutInspiration, layoutMainInspiration, layoutRewards;
	ImageView imageInspiration,imageReward ;
	
	ImageView imgNext,imgPrevious ;
	LinearLayout layoutOutTrackContainer, layoutTracker, layoutRecordContainer,layoutMeActions, layoutFocusAreaContainer, layoutTrackContainer, layoutActionsContainer, layoutTopToBottomSlide;
	/**
	 * The params fields are recreated per view in the same way. When one params object is passed
	 * to several addView calls, all those views share it, so a later change to its margins or
	 * gravity reaches every one of them.
	 */
	LinearLayout.LayoutParams layoutParams, layoutRowParams, layoutEmptyParams, layoutOuterParams, layoutRedLineParams, layoutBlackBoxParams, layoutRedBoxParams, layoutContainerParams;
	RobotNormalTextView txtTrackerViewTitle1 ;
	RobotBoldTextView txtTrackerViewValue1, txtTrackerViewDate ;
	RobotMediumTextView txtTrackerViewPrompt1 ;
	Button tabFocusAreas, tabTarget, tabActions;
	ImageView tabAsk, tabHome, tabSettings, slidingDrawerHandler ;
	Button imgTabRewards, imgTabInspiration ;
	LinearLayout tabLayoutSettings, tabLayoutAsk, tabLayoutHome ;
	RobotNormalTextView  txtTrackerViewTitle, txtGoal, txtGoalDescription, txtGoalDescription1, txtGoalValue ;
	RobotMediumTextView inspirationImageTitle, inspirationSecondImageTitle;
	RobotBoldTextView txtTrackerViewValue, txtTabTitle  ;
	RobotMediumTextView txtTrackerViewPrompt, txtTrackerViewDay  ;
	TextView txtTrackerMess  ;
	Spinner spinnerActionTypes, spinnerDashboard, listServiceProviders ;
	RobotMediumTextView lblRePoints ;
	MultiDirectionSlidingDrawer drawer  ;
	/**
	 * Static, so its value outlives this activity instance. It is set to 0 after actions are
	 * fetched or a focus area is tapped, and to 3 when the Write filter is chosen.
	 */
	static int intSelectedActions=0 ;
	
	/**
	 * Label of the last spinner choice, set to "All Types" in onCreate. Any label other than
	 * Write, Do/Try or Consider renders the unfiltered action list.
	 */
	String selectedActionType ;
	
	/**
	 * Both come from the settings row read in onCreate. _dashboard is the tab index handed to
	 * setSelectedTabImageOn, where 0 opens actions, 1 focus areas and any other value trackers.
	 */
	int _inspiration = 0;
	int _dashboard = 0;
	/**
	 * Upper bound for the 1-based inspiration index that f_slideshow wraps; set from the
	 * inspiration feed size in onCreate.
	 */
	int totalInspirationImages = 0 ;
	
	/**
	 * Opened in onCreate only to read the settings row, then its cursor and database are closed at
	 * once.
	 */
	Database myDB;
	
	/**
	 * Entry i-1 labels txtDay i in setDayTextSize, so index 0, "Mon", goes to txtDay1 and index 6,
	 * "Sun", to txtDay7.
	 */
	String[] arrDayNames = { "Mon","Tue","Wed","Thu","Fri","Sat","Sun" };
	/**
	 * One handler serves all tabs, image tabs and slide arrows, chosen by view id. The chain ends
	 * in two synthetic key events that run after whichever branch matched, including the empty
	 * home branch.
	 */
	public View.OnClickListener listener = new View.OnClickListener() {
		public void onClick(View v) {
			// Tapping Home leaves the screen as it is; only the key events after the chain run.
			if(v.getId()== R.id.tabHome || v.getId()== R.id.tabLayoutHome){
				
			}else if(v.getId()== R.id.tabSettings || v.getId()== R.id.tabLayoutSettings){
				startActivity(new Intent(MyHomeActivity.this,  SettingsActivity.class));
			}else if(v.getId()== R.id.tabAsk || v.getId()== R.id.tabLayoutAsk){
				startActivity(new Intent(MyHomeActivity.this,  AllThreadsActivity.class));
			}else if(v.getId()== R.id.imgTabInspiration){				
				imgTabRewards.setTag("rewards_off");
				System.out.println("=====>" + imgTabInspiration.getTag());
				GLOBAL.OPTION_IMAGE_LOAD = GLOBAL.OPTION_IMAGE_INSPIRATION;
				// setDefaultTab sets both tags during onCreate, so getTag() has a value before any
				// click arrives here.
				if(imgTabInspiration.getTag().toString().equals("inspiration_off")){
					GLOBAL.IS_DEFAULT_REWARD_OR_INSPIRATION = GLOBAL.DEFAULT_INSPIRATION ;
					imgTabInspiration.setBackgroundDrawable(getResources().getDrawable(R.drawable.inspiration_on));	
					imgTabRewards.setBackgroundDrawable(getResources().getDrawable(R.drawable.rewards_off));				
					imgTabInspiration.setTag("inspiration_on");
					layoutMainInspiration.setVisibility(View.VISIBLE);
					layoutRewards.setVisibility(View.GONE);
					// The image is fetched only when MyNetConnection reports Wi-Fi. Otherwise the
					// panel still switches but keeps its previous image, and an alert is shown.
					if (!myNetConn.isWifiConnectionAvailable(MyHomeActivity.this)) {
						alertMessage.showAlert(GLOBAL.netconnErrorMessage);
					} else {
						printInspirationImage();
					}								
				}
			}else if(v.getId()== R.id.imgTabRewards){
				// Mirror of the Inspiration branch: clear the other tag, then act only while
				// Rewards is off, swapping drawables, tags and panel visibility before loading the
				// first reward image.
				imgTabInspiration.setTag("inspiration_off");
				System.out.println("=====>" + imgTabRewards.getTag());
				GLOBAL.OPTION_IMAGE_LOAD = GLOBAL.OPTION_IMAGE_INSPIRATION;
				if(imgTabRewards.getTag().toString().equals("rewards_off")){
					GLOBAL.IS_DEFAULT_REWARD_OR_INSPIRATION = GLOBAL.DEFAULT_REWARDS;
					imgTabInspiration.setBackgroundResource(R.drawable.inspiration_off);	
					imgTabRewards.setBackgroundDrawable(getResources().getDrawable(R.drawable.rewards_on));
					imgTabRewards.setTag("rewards_on");
					layoutMainInspiration.setVisibility(View.GONE);
					layoutRewards.setVisibility(View.VISIBLE);
					if (!myNetConn.isWifiConnectionAvailable(MyHomeActivity.this)) {
						alertMessage.showAlert(GLOBAL.netconnErrorMessage);
					} else {
						printRewardImage();
					}		
				}
			}else if(v.getId()== R.id.imgPrevious){
				// Steps the 1-based index with wrap-around before redrawing. With 5 images,
				// Previous at index 1 gives 0, which f_slideshow turns into 5; Next at 5 gives 6,
				// which becomes 1.
				f_slideshow(-1);
				printInspirationImage();
			}else if(v.getId()== R.id.imgNext){
				f_slideshow(1);
				printInspirationImage();
			}else if(v.getId() ==R.id.tabActions){
				// With isActionDisplayFromFocusArea true, printActions builds each focus area's
				// action block expanded. Tab 0 then sets option 3 and fetches the action feed.
				GLOBAL.isActionDisplayFromFocusArea=true;				
				GLOBAL.selectedActionIndex=0;
				GLOBAL.OPTION_TRACKER_FOCUS_ACTIONS =3;				
				setSelectedTabImageOn(0);
			}else if(v.getId() ==R.id.tabTarget){
				// Target maps to tab 2, the trackers branch of setSelectedTabImageOn, which does
				// not set the option itself. Option 1 is set here so initTask requests tracker
				// data.
				GLOBAL.OPTION_TRACKER_FOCUS_ACTIONS =1;
				setSelectedTabImageOn(2);
			}else if( v.getId() ==R.id.tabFocusAreas){
				// Focus Areas uses option 2 with tab 1, and the reply is drawn by printFocusAreas.
				GLOBAL.OPTION_TRACKER_FOCUS_ACTIONS =2;
				GLOBAL.selectedActionIndex=0;
				setSelectedTabImageOn(1);
			}			
			// Only the down event of these two can reach onKeyDown. Its key code is SOFT_RIGHT,
			// not BACK or HOME, so the exit branches there are not taken.
			dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,KeyEvent.KEYCODE_SOFT_RIGHT));
			dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP,KeyEvent.KEYCODE_BACK));
		}
	};
	
	//-----------------------------------GCM ----------------------------------------
	AsyncTask<Void, Void, Void> mRegisterTask;
 
	/**
	 * Registered in registerDeviceForNotification for the DISPLAY_MESSAGE action. It reads the
	 * "message" extra without keeping it, then acquires and at once releases WakeLocker's lock. An
	 * intent without extras makes getExtras() return null, and the chained call throws.
	 */
	private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {  
		public void onReceive(Context context, Intent intent) {
		    intent.getExtras().getString("message");
		        //Waking up mobile if it is sleeping
		        WakeLocker.acquire(getApplicationContext());		         
		        // Releasing wake lock
		        WakeLocker.release();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, which initScreen calls below; Android rejects window
		// features requested after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The raw pixel width and height go to GLOBAL. The size tables in this class match exact
		// widths such as 240, 320, 480 and 540, and treat any other width as one of the larger
		// cases.
		displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
	    GLOBAL.screenWidth = displaymetrics.widthPixels;
	    GLOBAL.screenHeight = displaymetrics.heightPixels;
	    // Resets shared navigation state for a fresh visit. The inspiration index is 1-based, so 1
	    // means the first image, and the update flags start false so the first fetch only reads.
	    GLOBAL.IS_DEFAULT_REWARD_OR_INSPIRATION = GLOBAL.DEFAULT_REWARDS ;
		GLOBAL.inspirationImageIndex =1 ;
		GLOBAL.selectedTrackerDay=1;
		GLOBAL.latestTrackerDay=1;
		GLOBAL.areYouUpdatingActionItem=false;
		GLOBAL.isActionDisplayFromFocusArea=true;
		selectedActionType = "All Types";
		GLOBAL.isTrackerDataUpdatedRecently=false;
		
		GLOBAL.screenBackTo= GLOBAL.screenMyHome;
		GLOBAL.THREAD_MODE= GLOBAL.THREAD_MODE_OPEN;
		
		Log.d("SCREEN FROM :", GLOBAL.screenBackFrom + "");
		Log.d("SCREEN TO :", GLOBAL.screenBackTo + "");
		
		myNetConn = new MyNetConnection();
		// A new HTTP client replaces the global one each time this activity is created.
		GLOBAL.clientHTTP = new MyHttpClient(getApplicationContext());
		
		alertMessage = new AlertMessage(this);
		imageLoader = new FocusImageLoader(getApplicationContext());
		slideviewImageLoader = new ImageLoader(getApplicationContext());
		
		// Font failures are swallowed. A null typeface passed to setTypeface with a style falls
		// back to the default family in that style.
		try{	
			robotblack = Typeface.createFromAsset(getAssets(),
					"fonts/robotoblack.ttf");
			robotnormal = Typeface.createFromAsset(getAssets(),
					"fonts/robotoregular.ttf");
			robotMedium = Typeface.createFromAsset(getAssets(),
					"fonts/robotomedium.ttf");
		}catch(Exception er){}
		
		// Runs after the fonts load because it styles the tab buttons. It must also run before
		// anything below touches a view, since it calls setContentView and binds every view field.
		initScreen();
		GLOBAL.selectedActionIndex=0;		
		GLOBAL.selectedTrackerIndex=0;
		GLOBAL.selectedFocusAreaIndex=0;		
		// Assumes GLOBAL.objInspirationHandler was filled before this screen opened. This line is
		// outside the try block below, so a null handler ends onCreate with an exception.
		totalInspirationImages = GLOBAL.objInspirationHandler.feed.getList().size();
		// The default option is trackers. setSelectedTabImageOn below keeps it for any _dashboard
		// other than 0 or 1.
		GLOBAL.OPTION_TRACKER_FOCUS_ACTIONS = 1;
		
		myDB =new Database(MyHomeActivity.this);
		// In the settings row, entry 0 is the inspiration flag and entry 1 the dashboard tab, both
		// stored as numeric strings.
		ArrayList<String> al = myDB.returnSettingsInfo();
		myDB.closeCursor();
		myDB.closeDatabase();
		
		//Register or Renew Device for notification..
		Database db = new Database(getApplicationContext());
		// Stores the device registration id in the local database under the signed-in user's id.
		// It uses the id as it stands now, before registerDeviceForNotification refreshes
		// GLOBAL.deviceRegistrationID further down.
		long UserID = db.getUserIDByUserName(GLOBAL.userName);
		db.updateDeviceID(GLOBAL.deviceRegistrationID, UserID);
		db.closeDatabase();
		
		// Integer.parseInt throws NumberFormatException on a non-numeric setting. This code is
		// outside any try, so onCreate stops there.
		_inspiration = Integer.parseInt(al.get(0));
		_dashboard = Integer.parseInt(al.get(1));
		
		Log.d("IS INSPIRATION ON :",_inspiration + ""); 
		Log.d("IS DASHBOARD ON :",_dashboard + ""); 
		// Set again so that setDefaultTab opens the Rewards panel whatever the earlier code left
		// in this field.
		GLOBAL.IS_DEFAULT_REWARD_OR_INSPIRATION=GLOBAL.DEFAULT_REWARDS;
		
		// Must run before any click can reach listener, because it sets the image-tab tags that
		// listener reads.
		setDefaultTab();
		
		// Any exception from image loading or the first fetch is swallowed, so push registration
		// below still runs.
		try{
			
			totalInspirationImages = GLOBAL.objInspirationHandler.feed.getList().size();
			// With no inspiration images there is nothing to step through, so both arrows are
			// hidden.
			if(GLOBAL.objInspirationHandler.feed.getList().size()<1){
				imgNext.setVisibility(View.INVISIBLE);
				imgPrevious.setVisibility(View.INVISIBLE);
			}
				// The reward image loads first. printRewardImage hides its view when the rewards
				// feed is empty.
				printRewardImage();
			if(GLOBAL.objInspirationHandler.feed.getList().size()<=0){
				layoutInspiration.setVisibility(View.INVISIBLE);
				inspirationSecondImageTitle.setVisibility(View.VISIBLE);
			}else{
				printInspirationImage();					
			}	
			// _dashboard 0 opens actions, 1 focus areas, and any other value trackers. For
			// example, 2 falls to the trackers branch, which fetches with the option 1 set above.
			setSelectedTabImageOn(_dashboard);
		}catch(Exception ex){
			
		}
		
		//-----------------------------GCM PUSH NOTIFICATION----------------------------------------
		registerDeviceForNotification();
		
		
		    // A second attempt is made when the id read back is empty or whitespace only, such as
		    // "" or "  ". Each attempt registers the receiver again and calls
		    // GCMRegistrar.register while the id is empty.
		    if (GLOBAL.deviceRegistrationID.equals("") || GLOBAL.deviceRegistrationID.trim()==null ||GLOBAL.deviceRegistrationID.matches("^\\s*$")) {
		    	registerDeviceForNotification();
		    }
	}
	
	/**
	 * Each call builds a new task, because an AsyncTask instance can be executed only once.
	 */
	public void asyncSaveActionItem(){
		new initAsyncSaveActionItem().execute();
	}
	
	/**
	 * Callers set GLOBAL.OPTION_TRACKER_FOCUS_ACTIONS and any update flags first. initTask reads
	 * them when its background step runs, not when the task is created.
	 */
	public void fetchRecords(){
		grabRecords();		
	}	
	
	public void grabRecords(){
		 new initTask().execute();
	}
	 
	//Asynch Task class 
	 private class initAsyncSaveActionItem extends AsyncTask<String, Void, Void> {
		 
	        /**
	         * Runs on the UI thread before the background step. The dialog cannot be cancelled by
	         * the user, so it stays until an onPostExecute closes it; errors while showing it are
	         * ignored.
	         */
	        protected void onPreExecute() {
	        	try{
	                if (null == mProgressDialog) {
	                    mProgressDialog = new ProgressDialog(MyHomeActivity.this);
	                 }
	                 mProgressDialog.setMessage("Loading...");
	                 mProgressDialog.setCancelable(false);
	                 mProgressDialog.setCanceledOnTouchOutside(false);
	                 mProgressDialog.show();
	                 }catch(Exception err){
	                 }
	        }	       
	       
	        /**
	         * Sends an action update or a plain action fetch, then parses the reply into a new
	         * GLOBAL.objFocusAreaHandler. It draws nothing; the redraw comes from the initTask
	         * started after it. Every exception is swallowed and the method returns null.
	         */
	        protected Void doInBackground(String... params) {

	        	try{
	        		User myUser = new User();   
	       		 	myUser.setUserToken(GLOBAL.userToken);

	    	   		// Token validation happens only when Wi-Fi is available. The second Wi-Fi
	    	   		// check below sends the request only on Wi-Fi and otherwise takes the alert
	    	   		// branch.
	    	   		if (!myNetConn.isWifiConnectionAvailable(MyHomeActivity.this)) {
	    				alertMessage.showAlert(GLOBAL.netconnErrorMessage);
	    			} else {
	    				myUser.validateUserToken();	    				
	    			}
	    			
	    			if (!myNetConn.isWifiConnectionAvailable(MyHomeActivity.this)) {
	    				alertMessage.showAlert(GLOBAL.netconnErrorMessage);
	    			} else {
	    				if(GLOBAL.isUserLoggedIn){	    				
	    					Log.d(" ARE U UPDATING ACTION ITEM :" , GLOBAL.areYouUpdatingActionItem + "");
	    					// The flag is cleared before the request so that later fetches read
	    					// instead of updating again.
	    					if (GLOBAL.areYouUpdatingActionItem==true){
	    						GLOBAL.areYouUpdatingActionItem=false;
	    						
	    						// The logged URL masks the token as ***, while the real request
	    						// below carries it.
	    						Log.d("ACTION UPDATE URL :", GLOBAL.HWYBaseURL + "/actionupdate?token=***" + "&actionItemID=" + GLOBAL.actionItemID + "&priority="  + GLOBAL.actionPriority + "&actionstatusid=" + GLOBAL.actionStatusID);
	    						// The query carries the action item id, priority and status id
	    						// that setActionUpdateParams stored before this task was started.
	    						GLOBAL.returnJSON(GLOBAL.HWYBaseURL + "/actionupdate?token=" + GLOBAL.userToken + "&actionItemID=" + GLOBAL.actionItemID + "&priority="  + GLOBAL.actionPriority + "&actionstatusid=" + GLOBAL.actionStatusID);
	    						
	    					}else{	           			  
	    						// With no update pending, the same endpoint is called with only
	    						// the token, and its reply is parsed as the focus-area feed.
	    						GLOBAL.returnJSON(GLOBAL.HWYBaseURL + "/actionupdate?token=" + GLOBAL.userToken);
	    					}
	    					
        						// GLOBAL.returnJSON reports failure through sentinel strings in
        						// GLOBAL.strJSONMessage: UNKNOWN_HOST, CONNECTION_TIMEOUT or
        						// ERROR. Any other content is parsed as a JSON object.
        						if(GLOBAL.strJSONMessage.equals("UNKNOWN_HOST")){
    	        					alertMessage.showAlert("Unable to connect to host....");	        						
        						}else if(GLOBAL.strJSONMessage.equals("CONNECTION_TIMEOUT")){
        							alertMessage.showAlert("Error Occured. Please try again....");
        						}else if(GLOBAL.strJSONMessage.equals("ERROR")){
    	        					alertMessage.showAlert("Error Occured. Please try again....");	    	        							        						
        						}else{        						
		    						// A fresh handler replaces the shared one, so every reader of
		    						// GLOBAL.objFocusAreaHandler sees the new feed once parsing
		    						// finishes.
		    						GLOBAL.objFocusAreaHandler  = new FocusAreaFeedHandler();	    						
		            		        jsonObject = new JSONObject(GLOBAL.strJSONMessage.toString());
		            		        GLOBAL.objFocusAreaHandler.parseFocusAreaFeed(jsonObject);
		    					}
	    				}else{
	    					alertMessage.showActionableAlert(GLOBAL.tokenExpireMessage);
	    				}	    				
	    			}
	     	      }catch(Exception err){
	     	    	  	}
	     	       return null;
	        }
	        @Override
	            protected void onPostExecute(Void result) {
	                super.publishProgress(result);
	                try{	                                
		                // Closes the shared dialog only if it still exists and is showing; errors
		                // while closing are ignored.
		                if (null != mProgressDialog && mProgressDialog.isShowing()) {
		                    	mProgressDialog.dismiss();
		                 	}
	                }catch(Exception err){}
	            }
	   }
	 
	 /**
	  * Fetches data for the current tab in the background and redraws that tab on the UI thread.
	  * Both steps are keyed on GLOBAL.OPTION_TRACKER_FOCUS_ACTIONS, read separately in each step.
	  */
	 private class initTask extends AsyncTask<String, Void, Void> {
	     	protected void onPreExecute() {
	     		try{
	                 if (null == mProgressDialog) {
	                    mProgressDialog = new ProgressDialog(MyHomeActivity.this);
	                 }
	                 mProgressDialog.setMessage("Loading...");
	                 mProgressDialog.setCancelable(false);
	                 mProgressDialog.setCanceledOnTouchOutside(false);
	                 mProgressDialog.show();
	                 }catch(Exception err){
	             }
	    	}
	     	
	        /**
	         * Options 2 and 3 both call the actionupdate endpoint, since focus areas and actions
	         * are drawn from the same feed. Option 1 either posts a tracker value or reads one
	         * tracker. Any other value sends nothing and leaves the previous reply in
	         * GLOBAL.strJSONMessage.
	         */
	        protected Void doInBackground(String... urls) {
	        	try {		        		
	        		 User myUser = new User();   
	        		 myUser.setUserToken(GLOBAL.userToken);
	    	   		 if (!myNetConn.isWifiConnectionAvailable(MyHomeActivity.this)) {
		    				alertMessage.showAlert(GLOBAL.netconnErrorMessage);
		    		} else {
		    				myUser.validateUserToken();	    				
		    		}
	        		 
		    		if (!myNetConn.isWifiConnectionAvailable(MyHomeActivity.this)) {
		    				alertMessage.showAlert(GLOBAL.netconnErrorMessage);
		    		} else {
			    	   		
			    			if(GLOBAL.isUserLoggedIn){				    				
			    				//-------------------------------------------ACTION ITEM / FOCUS AREA----------------------------------------------------------------
			    				if(GLOBAL.OPTION_TRACKER_FOCUS_ACTIONS == 3 || GLOBAL.OPTION_TRACKER_FOCUS_ACTIONS == 2){
			    					// Unlike initAsyncSaveActionItem, this branch does not clear
			    					// the update flag after choosing the update URL.
			    					if (GLOBAL.areYouUpdatingActionItem==true){
			    						GLOBAL.returnJSON(GLOBAL.HWYBaseURL + "/actionupdate?token=" + GLOBAL.userToken + "&actionItemID=" + GLOBAL.actionItemID + "&priority="  + GLOBAL.actionPriority + "&actionstatusid=" + GLOBAL.actionStatusID);			    						
			    					}else{	           			  
			    						GLOBAL.returnJSON(GLOBAL.HWYBaseURL + "/actionupdate?token=" + GLOBAL.userToken);
			    					}
			    				//--------------------------------------------TRACKER ITEM----------------------------------------------------------------   
			    				}else if(GLOBAL.OPTION_TRACKER_FOCUS_ACTIONS == 1){			
			    					
			    					// Posts the value held in TrackerUpdateActivity.trackerValue
			    					// with the current timestamp and an empty value2. Otherwise it
			    					// reads the tracker whose id MyOnclickListener stored.
			    					if (GLOBAL.areYouUpdatingTrackerGoalData == true) {
		    							 Log.d("URL PARSE :", GLOBAL.HWYBaseURL + "/trackerupdate?token=***" + "&trackerid=" + GLOBAL.selectedTrackerID + "&timestamp=" + GLOBAL.returnTimestamp() + "&value=" + TrackerUpdateActivity.trackerValue + "&value2=" );
		    							 GLOBAL.returnJSON(GLOBAL.HWYBaseURL + "/trackerupdate?token=" + GLOBAL.userToken + "&trackerid=" + GLOBAL.selectedTrackerID + "&timestamp=" + GLOBAL.returnTimestamp() + "&value=" + TrackerUpdateActivity.trackerValue + "&value2=" );			    							 
			    					}else{			    							 			    							
			    							 Log.d("areYouUpdatingTrackerGoalData :", GLOBAL.HWYBaseURL + "/tracker/" + GLOBAL.selectedTrackerID + "?token=***");
			    							 GLOBAL.returnJSON(GLOBAL.HWYBaseURL + "/tracker/" + GLOBAL.selectedTrackerID + "?token=" + GLOBAL.userToken);
			    					}
			    				
			    				}
			    			}else{
			    				alertMessage.showActionableAlert(GLOBAL.tokenExpireMessage);
			    			
			    		}
		    		}
	            } catch (Exception e){Error = e.getMessage(); }
	        	return null;
	        }

	        /**
	         * Runs on the UI thread, which is why the view rebuilding happens here rather than in
	         * doInBackground.
	         */
	        protected void onPostExecute(Void unused) {	        
	            try{
	                if (null != mProgressDialog && mProgressDialog.isShowing()) {
	                    mProgressDialog.dismiss();
	                 }	            
	            }catch(Exception err){}
	            
	            try {
	            	//-------------------------------ACTION ITEM -------------------------------------------------------
	            	if(GLOBAL.OPTION_TRACKER_FOCUS_ACTIONS == 3){	            	
	            		if(GLOBAL.strJSONMessage.equals("UNKNOWN_HOST")){
    						alertMessage.showAlert("Unable to connect to host....");	        						
    					}else if(GLOBAL.strJSONMessage.equals("CONNECTION_TIMEOUT")){
    						alertMessage.showAlert("Error Occured. Please try again....");
    					}else if(GLOBAL.strJSONMessage.equals("ERROR")){
						alertMessage.showAlert("Error Occured. Please try again....");	    	        							        						
    					}else{
    						// For actions, the selection index and intSelectedActions reset to 0
    						// and the whole feed is drawn. Any single-focus-area view opened
    						// through MyFocusListener is replaced by the full list.
    						GLOBAL.objFocusAreaHandler = new FocusAreaFeedHandler();
		        	        jsonObject = new JSONObject(GLOBAL.strJSONMessage.toString()); 
		        	        GLOBAL.objFocusAreaHandler.parseFocusAreaFeed(jsonObject);
		        	        GLOBAL.selectedActionIndex=0;
		        	        intSelectedActions = 0;		        	        
		        	        printActions(GLOBAL.objFocusAreaHandler);
	            		}	
	            	//---------------------------TRACKER ITEM -------------------------------------------------------
	            	}else if(GLOBAL.OPTION_TRACKER_FOCUS_ACTIONS == 1){
	            		if(GLOBAL.strJSONMessage.equals("UNKNOWN_HOST")){
    						alertMessage.showAlert("Unable to connect to host....");	        						
    					}else if(GLOBAL.strJSONMessage.equals("CONNECTION_TIMEOUT")){
    						alertMessage.showAlert("Error Occured. Please try again....");
    					}else if(GLOBAL.strJSONMessage.equals("ERROR")){
						alertMessage.showAlert("Error Occured. Please try again....");	    	        							        						
    					}else{
	            			// For trackers, the reply is parsed into GLOBAL.objTrackerGoalHandler,
	            			// while printTrackers builds its rows from GLOBAL.objTrackerHandler.
	            			GLOBAL.objTrackerGoalHandler = new TrackerGoalFeedHandler();
		        	        jsonObject = new JSONObject(GLOBAL.strJSONMessage.toString());
		        	        GLOBAL.objTrackerGoalHandler.parseTrackerGoalFeed(jsonObject);	        	       
		        	        printTrackers();
	            		}
	            	//FOCUS AREA -------------------------------------------------------
	            	}else if(GLOBAL.OPTION_TRACKER_FOCUS_ACTIONS == 2){
	            		
	            		if(GLOBAL.strJSONMessage.equals("UNKNOWN_HOST")){
    						alertMessage.showAlert("Unable to connect to host....");	        						
    					}else if(GLOBAL.strJSONMessage.equals("CONNECTION_TIMEOUT")){
    						alertMessage.showAlert("Error Occured. Please try again....");
    					}else if(GLOBAL.strJSONMessage.equals("ERROR")){
						alertMessage.showAlert("Error Occured. Please try again....");	    	        							        						
    					}else{
    						// For focus areas, the shared handler is replaced and the focus-area
    						// image index reset to 0 before drawing.
    						GLOBAL.objFocusAreaHandler = new FocusAreaFeedHandler();
		        	        jsonObject = new JSONObject(GLOBAL.strJSONMessage.toString()); 
		        	        GLOBAL.objFocusAreaHandler.parseFocusAreaFeed(jsonObject);		        	        
		        	        GLOBAL.focusAreaImageIndex=0;
		        	        printFocusAreas();
	            		}
	            	}
	            } catch (Exception e) {
	           	// Parse and drawing errors are only logged here.
	           	Log.d("ERROR ::::::::::", String.valueOf(e.getMessage()));
	            }
	            cancel(true);
	        }
	 }
	 
	/**
	 * Rebuilds layoutTrackContainer as one card per focus area that has an image URL. Each card
	 * has a header image with a stage badge drawn over its right side, a down-arrow strip, and a
	 * description block that starts hidden and is toggled through the id i + 3333. Tapping the
	 * header opens that focus area's actions through MyFocusListener(i).
	 */
	void printFocusAreas(){
		
		GLOBAL.areYouUpdatingActionItem=false;
		layoutTrackContainer.setVisibility(View.VISIBLE);
		layoutActionsContainer.setVisibility(View.GONE);
		
		Log.d("FOCUS AREA SIZE :" , GLOBAL.objFocusAreaHandler.feed.getList().size() + "");
		
		
		if(GLOBAL.isUserLoggedIn){
			// With an empty feed the container is not cleared, so it keeps its previous content.
			// For a logged-out user a token alert is shown instead.
			if (GLOBAL.objFocusAreaHandler.feed.getList().size() >= 1) {
					layoutTrackContainer.setVisibility(View.VISIBLE);
					layoutTrackContainer.removeAllViewsInLayout();
					for (int i = 0; i < GLOBAL.objFocusAreaHandler.feed.getList().size(); i++) {
						// Items with a blank image URL get no card, but the loop index still
						// counts them, so listener indexes stay aligned with the feed.
						if( GLOBAL.objFocusAreaHandler.feed.getList().get(i).getFocusAreaImageUrl().toString().trim().length()> 0){
							layoutRow = new LinearLayout(this);
							layoutRow.setOrientation(LinearLayout.VERTICAL);
							// Each card takes the full width with weight 1 and 5-pixel side
							// margins.
							layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,			LayoutParams.WRAP_CONTENT, 1);
							layoutParams.gravity = Gravity.CENTER;
							layoutParams.leftMargin = 5;
							layoutParams.rightMargin = 5;
							layoutRow.setLayoutParams(layoutParams);
											
							//--------------------------HEADER------------------------------------------------------------------------------
							
							layoutOuter = new LinearLayout(this);
							layoutOuter.setOnClickListener(new MyFocusListener(i));						
							layoutOuter.setOrientation(LinearLayout.VERTICAL);
							layoutRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
							layoutRowParams.gravity = Gravity.CENTER;
							layoutOuter.setLayoutParams(layoutRowParams);		
			
							
							ImageView imgFocus = new ImageView(this);
							// Header height is chosen by exact width: 240 gives 60, 320 gives 85,
							// 480 gives 120, and any other width 140, all in pixels.
							if(GLOBAL.screenWidth==240){
								layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,60,1);
							}else if(GLOBAL.screenWidth==320){
								layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,85,1);
							}else if(GLOBAL.screenWidth==480){
								layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,120,1);
							}else{
								layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,140,1);
							}						
							GLOBAL.amLoadingFocusImage=true;
							layoutParams.rightMargin=6;						
							// Large image on wider screens, small image otherwise
							Log.d("Focus URL :", GLOBAL.objFocusAreaHandler.feed.getList().get(i).getFocusAreaImageUrl().toString().replace("_NF_Small.", "_Small.").toString());
							if(GLOBAL.screenWidth>=480){
								imageLoader.DisplayFocusareaImage(GLOBAL.objFocusAreaHandler.feed.getList().get(i).getFocusAreaImageUrl().toString().replace("_NF_Small.", "_Large.").toString(), imgFocus);
							}else{
								imageLoader.DisplayFocusareaImage(GLOBAL.objFocusAreaHandler.feed.getList().get(i).getFocusAreaImageUrl().toString().replace("_NF_Small.", "_Small.").toString(), imgFocus);
							}
							
							layoutOuter.addView(imgFocus, layoutParams);
							
							
							ImageView imgAction = new ImageView(this);
							layoutParams = null;
			
							// Badge size by width: 240 or 320 give 140x32, 480 gives 220x50, 481
							// to 719 give 240x50, 720 to 1199 give 270x50, and wider screens
							// 300x50.
							if (GLOBAL.screenWidth == 320 || GLOBAL.screenWidth==240) {
								layoutParams = new LinearLayout.LayoutParams(140, 32);
							} else if (GLOBAL.screenWidth == 480) {
								layoutParams = new LinearLayout.LayoutParams(220, 50);
							} else if (GLOBAL.screenWidth > 480  && GLOBAL.screenWidth < 720 ) {
								layoutParams = new LinearLayout.LayoutParams(240, 50);
							} else if (GLOBAL.screenWidth >=720  && GLOBAL.screenWidth < 1200 ) {
								layoutParams = new LinearLayout.LayoutParams(270, 50);
							} else {					
								layoutParams = new LinearLayout.LayoutParams(300, 50);
							}
			
							layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
							// The negative top margin pulls the badge up into the header image's
							// band, aligned right. For example, at width 480 the 120-pixel header
							// takes a 50-pixel badge raised by 80.
							if (GLOBAL.screenWidth == 240) {
								layoutParams.topMargin = -44;
							}  else if (GLOBAL.screenWidth == 320) {
								layoutParams.topMargin = -59;
							} else if (GLOBAL.screenWidth == 480) {
								layoutParams.topMargin = -80;
							} else {
								layoutParams.topMargin = -92;
							}
							// GLOBAL.amLoadingFocusImage is true while the header image is
							// requested and false again before the stage badge is requested.
							GLOBAL.amLoadingFocusImage=false;
							imageLoader.DisplayFocusareaImage(GLOBAL.objFocusAreaHandler.feed.getList().get(i).getStageImageUrl().toString(), imgAction);
							layoutOuter.addView(imgAction, layoutParams);				
							layoutRow.addView(layoutOuter, layoutRowParams);
			
						//-----------------------/HEADER------------------------------------------------------------------------------
												
						//---------------------------------SWITCH------------------------------------------------------------------------------
							layoutEmptyParams = null;
											
							layoutShowHide = new LinearLayout(this);
							// Tapping the arrow strip toggles the view with id i + 3333, which is
							// this card's description block set up below.
							layoutShowHide.setOnClickListener(new MYActionListener(i + 3333));						
							layoutShowHide.setOrientation(LinearLayout.VERTICAL);
							layoutShowHide.setGravity(Gravity.CENTER);
							layoutRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
							layoutRowParams.gravity = Gravity.CENTER_VERTICAL;
							
							ImageView imgshowhide = new ImageView(this);
							
							layoutEmptyParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);	
				
							layoutEmptyParams.gravity = Gravity.CENTER;
							layoutEmptyParams.topMargin = 5;
							layoutEmptyParams.bottomMargin = 5;
								
							
							layoutShowHide.setGravity(Gravity.CENTER);
							imgshowhide.setBackgroundResource(R.drawable.down_arrow);
							
							layoutShowHide.addView(imgshowhide, layoutEmptyParams);		
												
							layoutRow.addView(layoutShowHide);
							//----------------------------------/SWITCH--------------------------------------------------------------------------
			

							//--------------------------LAYOUT - MAIN------------------------------------------------------------------------------
							layoutDeskMain = new LinearLayout(this);
							// MYActionListener finds the block by this id. Ids i + 3333 are used
							// here and i + 4444 for action blocks, and findViewById returns the
							// first view carrying a matching id.
							layoutDeskMain.setId(i + 3333);
								layoutDeskMain.setVisibility(View.GONE);
							layoutDeskMain.setOrientation(LinearLayout.VERTICAL);
							layoutRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
							layoutRowParams.gravity = Gravity.CENTER_VERTICAL;
			
							layoutRedLine = new LinearLayout(this);
							layoutRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);					
							// brown_divider strips frame the description above and below; the
							// lower one has 10-pixel top and bottom margins.
							layoutRedLine.setBackgroundResource(R.drawable.brown_divider);
							layoutDeskMain.addView(layoutRedLine, layoutRowParams);
			                                                                                                                                          
							layoutText = new LinearLayout(this);
							layoutText.setOrientation(LinearLayout.VERTICAL);
							layoutRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
							layoutRowParams.gravity = Gravity.CENTER_VERTICAL;
							
							TextView txtDesk = new TextView(this);
							// The description is italic, 22sp on widths of 720 or more and 18sp
							// below that.
							txtDesk.setText(GLOBAL.objFocusAreaHandler.feed.getList().get(i).getDescription());
							txtDesk.setTypeface(robotnormal, Typeface.ITALIC);
							if(GLOBAL.screenWidth>=720){
								txtDesk.setTextSize(22);
							}else{
								txtDesk.setTextSize(18);
							}						
							layoutText.addView(txtDesk, layoutEmptyParams);
			
							layoutDeskMain.addView(layoutText, layoutEmptyParams);
			
							layoutRedLine = new LinearLayout(this);
							layoutRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,	LayoutParams.WRAP_CONTENT, 1);
							layoutRowParams.bottomMargin = 10;
							layoutRowParams.topMargin = 10;
							layoutRedLine.setBackgroundResource(R.drawable.brown_divider);
							layoutDeskMain.addView(layoutRedLine, layoutRowParams);
			
							// The hidden block sits inside the card, so expanding it pushes the
							// following cards down.
							layoutRow.addView(layoutDeskMain);
			
							//-------------------------/ LAYOUT - MAIN--------------------------------------------------------------------------------
						
							layoutTrackContainer.addView(layoutRow);						
						}					
					}
			
			LinearLayout layoutGap = new LinearLayout(this);
			if (GLOBAL.screenWidth == 240) {
				layoutRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 65, 1);
			}else if (GLOBAL.screenWidth == 320) {
				layoutRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 75, 1);
			}else if (GLOBAL.screenWidth == 480) {
				layoutRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 100, 1);
			}else if (GLOBAL.screenWidth == 540) {
				layoutRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 120, 1);
			}else{
				layoutRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 160, 1);
			}					
					layoutRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 5, 1);			
			// The spacer added after the last card is 5 pixels tall with weight 1.
			layoutGap.setLayoutParams(layoutRowParams);
			layoutTrackContainer.addView(layoutGap);
				}
		}else{ alertMessage.showActionableAlert(GLOBAL.tokenExpireMessage); }
   }
	
	/**
	 * Rebuilds layoutTrackContainer as one row per tracker in GLOBAL.objTrackerHandler and marks
	 * the Target tab active. Each row opens TrackerViewActivity through MyOnclickListener(i). An
	 * empty feed shows a single "No record found." row, and any exception during the build is
	 * swallowed.
	 */
	public void printTrackers(){
		GLOBAL.areYouUpdatingActionItem = false;
		
		layoutActionsContainer.setVisibility(View.GONE);
		layoutTrackContainer.setVisibility(View.VISIBLE);	
		
		tabFocusAreas.setBackgroundResource(R.drawable.img_tab_std);
		tabTarget.setBackgroundResource(R.drawable.img_tab_active);
		tabActions.setBackgroundResource(R.drawable.img_tab_std);
		
		if(GLOBAL.isUserLoggedIn){
			try{
			layoutRow = new LinearLayout(this);
			layoutRow.setOrientation(LinearLayout.HORIZONTAL);		
			layoutRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);					
			layoutRow.setLayoutParams(layoutRowParams);			
			layoutTrackContainer.removeAllViewsInLayout();			
			
			if (GLOBAL.objTrackerHandler.getFeed().getList().size() > 0){
			
				// The selection goes back to the first tracker whenever the list is redrawn.
				GLOBAL.selectedTrackerIndex=0;
								
					// ---------------------------Start - Loop
					for (int i = 0; i < GLOBAL.objTrackerHandler.getFeed().getList().size(); i++) {
						layoutRow = new LinearLayout(this);
	
						layoutRow
								.setOnClickListener(new MyOnclickListener(i));
	
						layoutRow.setOrientation(LinearLayout.HORIZONTAL);
						layoutRow.setBackgroundResource(R.drawable.tracker_bg);
						layoutRowParams = new LinearLayout.LayoutParams(
								LayoutParams.MATCH_PARENT,
								LayoutParams.WRAP_CONTENT);
						layoutRowParams.leftMargin = 3;
						layoutRowParams.rightMargin = 7;						
	
						layoutRow.setLayoutParams(layoutRowParams);
	
						txtTrackerMess = new TextView(this);
						
						String strTrkName = GLOBAL.objTrackerHandler.getFeed()
								.getList().get(i).getTrackerName()
								.toString();						
						// Long names are cut to 20 characters plus "...". A 25-character name
						// becomes its first 20 characters followed by the dots, 23 in all, while a
						// 20-character name is kept whole.
						if (strTrkName.length() > 20){
							strTrkName = strTrkName.substring(0, 20) + "...";
						}						
						
						txtTrackerMess.setText(strTrkName);
						layoutRowParams = new LinearLayout.LayoutParams(
								LayoutParams.MATCH_PARENT,
								LayoutParams.WRAP_CONTENT);	
	
						 txtTrackerMess.setTypeface(robotnormal, Typeface.BOLD);
	                	 txtTrackerMess.setTextSize(14);	                	 
	                	 // Top padding shifts the name down by width: 7 pixels at 240 or less, 8
	                	 // at 320, 14 at 480, and 8 otherwise.
	                	 if(GLOBAL.screenWidth<=240){
	                		 txtTrackerMess.setPadding(10, 7, 0, 0);
	                	 }else if(GLOBAL.screenWidth==320){
	                		 txtTrackerMess.setPadding(10, 8, 0, 0);
	                	 }else if(GLOBAL.screenWidth==480){
	                		 txtTrackerMess.setPadding(10, 14, 0, 0);
	                	 }else{
	                		 txtTrackerMess.setPadding(10, 8, 0, 0);
	                	 }
	                	
	                	 layoutRowParams.bottomMargin = 5;
	                	
						layoutRow.addView(txtTrackerMess,layoutRowParams);
						
						layoutTrackContainer.addView(layoutRow);					
					}// ----------------------------End Loop
			
				LinearLayout layoutGap = new LinearLayout(this);
				if (GLOBAL.screenWidth == 240) {
					layoutRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 50, 1);
				}else if (GLOBAL.screenWidth == 320) {
					layoutRowParams = new LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT, 70, 1);
				}else if (GLOBAL.screenWidth == 480) {
					layoutRowParams = new LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT, 150, 1);
				}else if (GLOBAL.screenWidth == 540) {
					layoutRowParams = new LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT, 180, 1);
				}else{
					layoutRowParams = new LinearLayout.LayoutParams(	LayoutParams.MATCH_PARENT, 250, 1);
				}					
				layoutRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 5, 1);
				// The trailing spacer below the tracker rows is 5 pixels tall.
				layoutGap.setLayoutParams(layoutRowParams);
				layoutTrackContainer.addView(layoutGap);
			
				
			}else{
				
				// This branch is reached with a size of 0, which is logged before the single
				// placeholder row is added.
				Log.d("objTrackerHandler Size:", GLOBAL.objTrackerHandler.getFeed().getList().size() + "");
				
				layoutRow = new LinearLayout(this);
				layoutRow.setOrientation(LinearLayout.HORIZONTAL);
				layoutRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
				layoutRowParams.leftMargin = 3;
				layoutRowParams.rightMargin = 7;
				layoutRow.setLayoutParams(layoutRowParams);
				
				txtTrackerMess = new TextView(this);			
				
				txtTrackerMess.setText("No record found.");
				layoutRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,	LayoutParams.WRAP_CONTENT);					
				 txtTrackerMess.setTypeface(robotnormal, Typeface.BOLD);
            	 txtTrackerMess.setTextSize(16);	                	     
            	 layoutRow.addView(txtTrackerMess,layoutRowParams);					
				layoutTrackContainer.addView(layoutRow);					
			 }
			}catch(Exception err){}
		}else{ alertMessage.showActionableAlert(GLOBAL.tokenExpireMessage); }		
	}
	
	/**
	 * Rebuilds layoutMeActions with every action item, grouped under its focus area's name. Each
	 * group header toggles its block by the id i + 4444. Each item shows its type, a Maybe Later
	 * button visible only for Consider items, and its text, which opens a completion prompt. The
	 * spinner routing installed here is repeated in each filtered variant.
	 */
	void printActions(FocusAreaFeedHandler result){
		layoutTrackContainer.setVisibility(View.GONE);
		layoutActionsContainer.setVisibility(View.VISIBLE);
		
		tabFocusAreas.setBackgroundResource(R.drawable.img_tab_std);
		tabTarget.setBackgroundResource(R.drawable.img_tab_std);
		tabActions.setBackgroundResource(R.drawable.img_tab_active);
		// setLayoutParams hands tabActions the same params object tabFocusAreas uses, so both tabs
		// take the same size and margins.
		tabActions.setLayoutParams(tabFocusAreas.getLayoutParams());
		
		if(GLOBAL.isUserLoggedIn){
			
			// The listener is replaced on every render. Write also sets intSelectedActions to 3,
			// and any label other than the three names, such as "All Types", renders the full list
			// through this method.
			spinnerActionTypes.setOnItemSelectedListener(new OnItemSelectedListener() {
			    @Override
			    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
			    	selectedActionType = parent.getSelectedItem().toString();
			       
			        System.out.println("SELECTED ITME :" + selectedActionType);
			        
			        if(selectedActionType.equals("Write")){
			        	intSelectedActions=3;
			        	printActions_Write(GLOBAL.objFocusAreaHandler);
			        }else if(selectedActionType.equals("Do/Try")){			        	
			        	printActions_DoTry(GLOBAL.objFocusAreaHandler);
			        }else if(selectedActionType.equals("Consider")){
			        	printActions_Consider(GLOBAL.objFocusAreaHandler);
			        }else{
			        	printActions(GLOBAL.objFocusAreaHandler);
			        }				       
			    }

				@Override
				public void onNothingSelected(AdapterView parent) {
					
				}
		   });
			
			layoutMeActions = (LinearLayout)(findViewById(R.id.layoutMeActions));
			layoutMeActions.removeAllViewsInLayout();
			layoutMeActions.setGravity(Gravity.FILL_VERTICAL);		
					
			System.out.println("TOTAL :" + result.feed.getList().size());	
			for (int i = 0; i < result.feed.getList().size(); i++) {
					// Focus areas with a blank name are skipped, and the index stays tied to the
					// feed, so the following groups keep the ids i + 4444.
					if( result.feed.getList().get(i).getFocusAreaName().toString().trim().length()> 0){
						layoutRow = new LinearLayout(this);
						layoutRow.setOrientation(LinearLayout.VERTICAL);
						layoutRow.setGravity(Gravity.FILL_HORIZONTAL);
						layoutRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
						layoutRow.setLayoutParams(layoutRowParams);
										
						//--------------------------HEADER------------------------------------------------------------------------------
						layoutRowHeader = new LinearLayout(this);
						// The header strip and its text both toggle the same block, so a tap on
						// either works.
						layoutRowHeader.setOnClickListener(new MYActionListener(i + 4444));						
						layoutRowHeader.setOrientation(LinearLayout.VERTICAL);
						layoutRowHeader.setGravity(Gravity.FILL_HORIZONTAL);
						layoutRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT,1);						
						TextView head = new TextView(this);			
						head.setText("" + result.feed.getList().get(i).getFocusAreaName().toString());
						head.setTextSize(18);
						head.setTypeface(robotblack);
						head.setOnClickListener(new MYActionListener(i + 4444));
						layoutEmptyParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT,1);					
						layoutRowHeader.addView(head, layoutEmptyParams);					
						layoutRowHeader.setLayoutParams(layoutRowParams);					
						layoutRow.addView(layoutRowHeader);
						//-----------------------/HEADER------------------------------------------------------------------------------
						
						layoutRedLine = new LinearLayout(this);
						layoutRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT, 1);						
						// layoutEmptyParams is the object just passed with the header text, so
						// setting gravity and top margin here also changes that text's params. The
						// divider is added with the same object.
						layoutEmptyParams.gravity = Gravity.LEFT;
						layoutEmptyParams.topMargin = 5;
						layoutRedLine.setBackgroundResource(R.drawable.brown_divider);
						layoutRow.addView(layoutRedLine, layoutEmptyParams);
							
				//----------------------------------------------------------------------------------------
						layoutMain = new LinearLayout(this);
						// The header listeners of this group look this block up by the id.
						layoutMain.setId(i + 4444);
						// Blocks start expanded when this flag is true, as the Actions tab, a
						// focus-area tap and onCreate leave it, and collapsed when it is false.
						if(GLOBAL.isActionDisplayFromFocusArea==false){
							layoutMain.setVisibility(View.GONE);
						}
						layoutMain.setOrientation(LinearLayout.VERTICAL);
						layoutMain.setGravity(Gravity.FILL_HORIZONTAL);
						layoutRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
						layoutMain.setLayoutParams(layoutRowParams);						
				//-------------------------------------------------------------
						int k=0;						
						for (k = 0; k < result.feed.getList().get(i).objFocusAreaActionQueueFeed.getList().size(); k++) {

							// Items with empty text are not drawn, but k still advances, so
							// listener positions match the feed.
							if(!result.feed.getList().get(i).objFocusAreaActionQueueFeed.getList().get(k).getText().toString().equals("")){ 
								//Start - Root
								layoutOuter = new LinearLayout(this);					
								layoutOuter.setOrientation(LinearLayout.VERTICAL);
								layoutOuter.setGravity(Gravity.FILL_HORIZONTAL);
								layoutRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
								layoutRowParams.bottomMargin = 10;
								layoutOuter.setLayoutParams(layoutRowParams);
						
								
								//-----------------Start - Parent-----------------------------------------------------------
								layoutRowUpper = new LinearLayout(this);							
								layoutRowUpper.setGravity(Gravity.CENTER);
								layoutRowUpper.setOrientation(Gravity.FILL_HORIZONTAL);
								layoutRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT, 1);							
								layoutRowUpper.setLayoutParams(layoutRowParams);
						
								//----------------------Child Layouts------------------------------------------------------------				
								layoutRowUpperCol1 = new LinearLayout(this );
								layoutRowUpperCol1.setOrientation(Gravity.FILL_VERTICAL);
								layoutRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT, 1);							
								layoutRowUpperCol1.setLayoutParams(layoutRowParams);
								TextView textAllTypes = new TextView(this);
								textAllTypes.setTypeface(robotblack, Typeface.BOLD);
								textAllTypes.setTextSize(16);
								textAllTypes.setTextColor(Color.parseColor("#279A86"));
								// The label depends on the type: Write shows WRITE, Consider shows
								// CONSIDER, and any other type shows DO/TRY.
								if(result.feed.getList().get(i).objFocusAreaActionQueueFeed.getList().get(k).getActionType().equals("Write")){
									textAllTypes.setText("WRITE");
								}else if(result.feed.getList().get(i).objFocusAreaActionQueueFeed.getList().get(k).getActionType().equals("Consider")){
									textAllTypes.setText("CONSIDER");
								}else{
									textAllTypes.setText("DO/TRY");
								}
								
								 // A new params object is made for each item and then shared by
								 // the label, icon, button, text and divider. Because all hold the
								 // same object, the last values set on it apply to each of them:
								 // gravity LEFT, left margin 5 and bottom margin 5.
								 layoutEmptyParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);									
									layoutEmptyParams.leftMargin = 5;
								layoutRowUpperCol1.addView(textAllTypes, layoutEmptyParams);
								
								
								ImageView img2 = new ImageView(this);						
								img2.setBackgroundResource(R.drawable.icon_money_sweepstake);
								img2.setVisibility(View.INVISIBLE);
								layoutRowUpperCol1.addView(img2, layoutEmptyParams);
						
							
								//---------------------Layout Col2-----------------------------------------------------------------
								layoutRowUpperCol2 = new LinearLayout(this);							
								layoutRowUpperCol2.setOrientation(Gravity.FILL_VERTICAL);
								layoutRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT, 1);							
								layoutRowUpperCol2.setLayoutParams(layoutRowParams);
								
								result.feed.getList().get(i).getMemberFocusAreadID();
								// The id and priority are captured now into the listeners, so a
								// tap acts on this item even after the scratch fields are rebuilt.
								long action_item_id = result.feed.getList().get(i).objFocusAreaActionQueueFeed.getList().get(k).getId();
								int priority = result.feed.getList().get(i).objFocusAreaActionQueueFeed.getList().get(k).getPriority();
								Button img3 = new Button(this);							
								img3.setBackgroundResource(R.drawable.btn_maybe_later_std);								
								img3.setText("Maybe Later");
								img3.setTypeface(robotblack , Typeface.BOLD);
								img3.setTextSize(12);
								img3.setTextColor(Color.parseColor("#609FC6"));
								// Maybe Later sends the priority minus one with status 1; see
								// MaybeLaterListner.
								img3.setOnClickListener(new MaybeLaterListner(k, action_item_id, priority));
								img3.setVisibility(View.INVISIBLE);
								
								
								// INVISIBLE rather than GONE keeps the button's space in every
								// row, whether or not it shows.
								if(result.feed.getList().get(i).objFocusAreaActionQueueFeed.getList().get(k).getActionType().equals("Consider")){
									img3.setVisibility(View.VISIBLE);
								}
								
								layoutEmptyParams.gravity = Gravity.RIGHT;							
								layoutRowUpperCol2.setGravity(Gravity.RIGHT);
								layoutRowUpperCol2.addView(img3, layoutEmptyParams);
								
								//---------------------------------------------------------------------------------------------------------
								layoutRowUpper.addView(layoutRowUpperCol1);
								layoutRowUpper.addView(layoutRowUpperCol2);
								
								layoutOuter.addView(layoutRowUpper);
								//----------------------/ Child Layouts------------------------------------------------------------
								
								//------------------Start - Parent----------------------------------------------------------
								layoutRowLower = new LinearLayout(this);							
								// Tapping the action text asks for confirmation before the item is
								// sent with status 3.
								layoutRowLower.setOnClickListener(new MYConfirmListner(k, action_item_id, priority));
								layoutRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT, 1);							
								layoutEmptyParams.gravity = Gravity.LEFT;
								layoutEmptyParams.bottomMargin = 15;
								TextView pp = new TextView(this);
								pp.setPadding(0, 0, 75, 0);
								pp.setText(result.feed.getList().get(i).objFocusAreaActionQueueFeed.getList().get(k).getText().toString());
								pp.setTypeface(robotblack);
								pp.setTextSize(13);
								layoutRowLower.addView(pp,layoutEmptyParams);						
								layoutOuter.addView(layoutRowLower);
								//-------------/ Start - Parent--------------------------------------------------------------
								
								layoutRedLine = new LinearLayout(this);
								layoutRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT, 1);						
								layoutEmptyParams.gravity = Gravity.LEFT;
								layoutEmptyParams.bottomMargin = 5;
								layoutOuter.addView(layoutRedLine, layoutEmptyParams);
								//-----------------/ Root-------------------------------------------------------------------
						
								layoutMain.addView(layoutOuter);
							}
										
						}// -------End Loop - Inner --------------------------------------------------------------------
						
						layoutRow.addView(layoutMain);					
						
						// A 1-pixel strip separates one focus-area group from the next.
						LinearLayout layoutGap = new LinearLayout(this);
						layoutRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,1);
						layoutGap.setLayoutParams(layoutRowParams);
						layoutRow.addView(layoutGap);
						layoutMeActions.addView(layoutRow);
				//-------------------------------------------------------------
					}	
			}
			
			LinearLayout layoutGap = new LinearLayout(this);
			if (GLOBAL.screenWidth == 240) {
				layoutRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 65, 1);
			}else if (GLOBAL.screenWidth == 320) {
				layoutRowParams = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, 65, 1);
			}else if (GLOBAL.screenWidth == 480) {
				layoutRowParams = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, 100, 1);
			}else if (GLOBAL.screenWidth == 540) {
				layoutRowParams = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, 120, 1);
			}else{
				layoutRowParams = new LinearLayout.LayoutParams(	LayoutParams.MATCH_PARENT, 160, 1);
			}					
					// The trailing spacer below the groups is 10 pixels tall.
					layoutRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 10, 1);
			layoutGap.setLayoutParams(layoutRowParams);
			layoutMeActions.addView(layoutGap);
	   }else{ alertMessage.showActionableAlert(GLOBAL.tokenExpireMessage); }		
	}
	
	/**
	 * Builds the same list as printActions, limited to items whose type in upper case equals "DO /
	 * TRY". The Maybe Later button here has no background or listener and stays invisible.
	 */
	void printActions_DoTry(FocusAreaFeedHandler result){
		layoutTrackContainer.setVisibility(View.GONE);
		layoutActionsContainer.setVisibility(View.VISIBLE);
		
		tabFocusAreas.setBackgroundResource(R.drawable.img_tab_std);
		tabTarget.setBackgroundResource(R.drawable.img_tab_std);
		tabActions.setBackgroundResource(R.drawable.img_tab_active);
		tabActions.setLayoutParams(tabFocusAreas.getLayoutParams());
		
		if(GLOBAL.isUserLoggedIn){
		
			// Installs the same spinner routing as printActions, so the next choice can switch to
			// any filter or back to the full list.
			spinnerActionTypes.setOnItemSelectedListener(new OnItemSelectedListener() {
			    @Override
			    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
			    	selectedActionType = parent.getSelectedItem().toString();
			       
			        System.out.println("SELECTED ITME :" + selectedActionType);
			        
			        if(selectedActionType.equals("Write")){
			        	intSelectedActions=3;
			        	printActions_Write(GLOBAL.objFocusAreaHandler);
			        }else if(selectedActionType.equals("Do/Try")){			        	
			        	printActions_DoTry(GLOBAL.objFocusAreaHandler);
			        }else if(selectedActionType.equals("Consider")){
			        	printActions_Consider(GLOBAL.objFocusAreaHandler);
			        }else{
			        	printActions(GLOBAL.objFocusAreaHandler);
			        }				       
			    }

				@Override
				public void onNothingSelected(AdapterView parent) {
					
				}
		   });
			
			layoutMeActions = (LinearLayout)(findViewById(R.id.layoutMeActions));
			layoutMeActions.removeAllViewsInLayout();
			layoutMeActions.setGravity(Gravity.FILL_VERTICAL);		
					
			System.out.println("TOTAL :" + result.feed.getList().size());	
			for (int i = 0; i < result.feed.getList().size(); i++) {
					if( result.feed.getList().get(i).getFocusAreaName().toString().trim().length()> 0){
						layoutRow = new LinearLayout(this);
						layoutRow.setOrientation(LinearLayout.VERTICAL);
						layoutRow.setGravity(Gravity.FILL_HORIZONTAL);
						layoutRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
						layoutRow.setLayoutParams(layoutRowParams);
										
						//--------------------------HEADER------------------------------------------------------------------------------
						layoutRowHeader = new LinearLayout(this);
						layoutRowHeader.setOnClickListener(new MYActionListener(i + 4444));						
						layoutRowHeader.setOrientation(LinearLayout.VERTICAL);
						layoutRowHeader.setGravity(Gravity.FILL_HORIZONTAL);
						layoutRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT,1);						
						TextView head = new TextView(this);			
						head.setText("" + result.feed.getList().get(i).getFocusAreaName().toString());
						head.setTextSize(18);
						head.setTypeface(robotblack);
						head.setOnClickListener(new MYActionListener(i + 4444));
						layoutEmptyParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT,1);					
						layoutRowHeader.addView(head, layoutEmptyParams);					
						layoutRowHeader.setLayoutParams(layoutRowParams);					
						layoutRow.addView(layoutRowHeader);
						//-----------------------/HEADER------------------------------------------------------------------------------
						
						layoutRedLine = new LinearLayout(this);
						layoutRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT, 1);						
						layoutEmptyParams.gravity = Gravity.LEFT;
						layoutEmptyParams.topMargin = 5;
						layoutRedLine.setBackgroundResource(R.drawable.brown_divider);
						layoutRow.addView(layoutRedLine, layoutEmptyParams);
							
				//----------------------------------------------------------------------------------------
						layoutMain = new LinearLayout(this);
						layoutMain.setId(i + 4444);
						if(GLOBAL.isActionDisplayFromFocusArea==false){
							layoutMain.setVisibility(View.GONE);
						}
						layoutMain.setOrientation(LinearLayout.VERTICAL);
						layoutMain.setGravity(Gravity.FILL_HORIZONTAL);
						layoutRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
						layoutMain.setLayoutParams(layoutRowParams);						
				//-------------------------------------------------------------
						int k=0;
						for (k = 0; k < result.feed.getList().get(i).objFocusAreaActionQueueFeed.getList().size(); k++) {
							if(!result.feed.getList().get(i).objFocusAreaActionQueueFeed.getList().get(k).getText().toString().equals("")){ 
								
								// toUpperCase is the last call, so the comparison ignores case:
								// "Do / Try" and "do / try" match, but "Do/Try" without spaces
								// does not.
								if(result.feed.getList().get(i).objFocusAreaActionQueueFeed.getList().get(k).getActionType().toLowerCase().toLowerCase().toUpperCase().equals("DO / TRY")){
									//Start - Root
									layoutOuter = new LinearLayout(this);					
									layoutOuter.setOrientation(LinearLayout.VERTICAL);
									layoutOuter.setGravity(Gravity.FILL_HORIZONTAL);
									layoutRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
									layoutRowParams.bottomMargin = 10;
									layoutOuter.setLayoutParams(layoutRowParams);
							
									
									//-----------------Start - Parent-----------------------------------------------------------
									layoutRowUpper = new LinearLayout(this);							
									layoutRowUpper.setGravity(Gravity.CENTER);
									layoutRowUpper.setOrientation(Gravity.FILL_HORIZONTAL);
									layoutRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT, 1);							
									layoutRowUpper.setLayoutParams(layoutRowParams);
							
									//----------------------Child Layouts------------------------------------------------------------				
									layoutRowUpperCol1 = new LinearLayout(this );
									layoutRowUpperCol1.setOrientation(Gravity.FILL_VERTICAL);
									layoutRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT, 1);							
									layoutRowUpperCol1.setLayoutParams(layoutRowParams);
									TextView textAllTypes = new TextView(this);
									textAllTypes.setTypeface(robotblack, Typeface.BOLD);
									textAllTypes.setTextSize(16);
									textAllTypes.setTextColor(Color.parseColor("#279A86"));
									textAllTypes.setText("DO/TRY");
									
									
									 layoutEmptyParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);									
										layoutEmptyParams.leftMargin = 5;
									layoutRowUpperCol1.addView(textAllTypes, layoutEmptyParams);
									
									
									ImageView img2 = new ImageView(this);						
									img2.setBackgroundResource(R.drawable.icon_money_sweepstake);
									img2.setVisibility(View.INVISIBLE);
									layoutRowUpperCol1.addView(img2, layoutEmptyParams);
							
								
									//---------------------Layout Col2-----------------------------------------------------------------
									layoutRowUpperCol2 = new LinearLayout(this);							
									layoutRowUpperCol2.setOrientation(Gravity.FILL_VERTICAL);
									layoutRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT, 1);							
									layoutRowUpperCol2.setLayoutParams(layoutRowParams);
									
									result.feed.getList().get(i).getMemberFocusAreadID();
									long action_item_id = result.feed.getList().get(i).objFocusAreaActionQueueFeed.getList().get(k).getId();
									int priority = result.feed.getList().get(i).objFocusAreaActionQueueFeed.getList().get(k).getPriority();
									Button img3 = new Button(this);							
									img3.setText("Maybe Later");
									img3.setTypeface(robotblack , Typeface.BOLD);
									img3.setTextSize(12);
									img3.setTextColor(Color.parseColor("#609FC6"));
									img3.setVisibility(View.INVISIBLE);									
									
									layoutEmptyParams.gravity = Gravity.RIGHT;							
									layoutRowUpperCol2.setGravity(Gravity.RIGHT);
									layoutRowUpperCol2.addView(img3, layoutEmptyParams);
									
									//---------------------------------------------------------------------------------------------------------
									layoutRowUpper.addView(layoutRowUpperCol1);
									layoutRowUpper.addView(layoutRowUpperCol2);
									
									layoutOuter.addView(layoutRowUpper);
									//----------------------/ Child Layouts------------------------------------------------------------
									
									//------------------Start - Parent----------------------------------------------------------
									layoutRowLower = new LinearLayout(this);							
									// The completion prompt works as in printActions, although the
									// Maybe Later button is hidden.
									layoutRowLower.setOnClickListener(new MYConfirmListner(k, action_item_id, priority));
									layoutRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT, 1);							
									layoutEmptyParams.gravity = Gravity.LEFT;
									layoutEmptyParams.bottomMargin = 15;
									TextView pp = new TextView(this);
									pp.setPadding(0, 0, 75, 0);
									pp.setText(result.feed.getList().get(i).objFocusAreaActionQueueFeed.getList().get(k).getText().toString());
									pp.setTypeface(robotblack);
									pp.setTextSize(13);
									layoutRowLower.addView(pp,layoutEmptyParams);						
									layoutOuter.addView(layoutRowLower);
									//-------------/ Start - Parent--------------------------------------------------------------
									
									layoutRedLine = new LinearLayout(this);
									layoutRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT, 1);						
									layoutEmptyParams.gravity = Gravity.LEFT;
									layoutEmptyParams.bottomMargin = 5;
									layoutOuter.addView(layoutRedLine, layoutEmptyParams);
									//-----------------/ Root-------------------------------------------------------------------
							
									layoutMain.addView(layoutOuter);
								
								}
							}
										
						}// -------End Loop - Inner --------------------------------------------------------------------
						
						layoutRow.addView(layoutMain);					
						
						LinearLayout layoutGap = new LinearLayout(this);
						layoutRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,	1);
						layoutGap.setLayoutParams(layoutRowParams);
						layoutRow.addView(layoutGap);
						layoutMeActions.addView(layoutRow);
				//-------------------------------------------------------------
					}	
			}
			
			LinearLayout layoutGap = new LinearLayout(this);
			if (GLOBAL.screenWidth == 240) {
				layoutRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 65, 1);
			}else if (GLOBAL.screenWidth == 320) {
				layoutRowParams = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, 65, 1);
			}else if (GLOBAL.screenWidth == 480) {
				layoutRowParams = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, 100, 1);
			}else if (GLOBAL.screenWidth == 540) {
				layoutRowParams = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, 120, 1);
			}else{
				layoutRowParams = new LinearLayout.LayoutParams(	LayoutParams.MATCH_PARENT, 160, 1);
			}					
					layoutRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 10, 1);
			layoutGap.setLayoutParams(layoutRowParams);
			layoutMeActions.addView(layoutGap);
	   }	else{ alertMessage.showActionableAlert(GLOBAL.tokenExpireMessage); }		
	}//------------------------------------------printActions_DoTry----------------------------------------------		

	/**
	 * Builds the same list as printActions, limited to items whose type in upper case equals
	 * "CONSIDER". Here the Maybe Later button is always visible and wired to MaybeLaterListner.
	 */
	void printActions_Consider(FocusAreaFeedHandler result){
		layoutTrackContainer.setVisibility(View.GONE);
		layoutActionsContainer.setVisibility(View.VISIBLE);
		
		tabFocusAreas.setBackgroundResource(R.drawable.img_tab_std);
		tabTarget.setBackgroundResource(R.drawable.img_tab_std);
		tabActions.setBackgroundResource(R.drawable.img_tab_active);
		tabActions.setLayoutParams(tabFocusAreas.getLayoutParams());
		
		if(GLOBAL.isUserLoggedIn){
		
			spinnerActionTypes.setOnItemSelectedListener(new OnItemSelectedListener() {
			    @Override
			    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
			    	selectedActionType = parent.getSelectedItem().toString();
			       
			        System.out.println("SELECTED ITME :" + selectedActionType);
			        
			        if(selectedActionType.equals("Write")){
			        	intSelectedActions=3;
			        	printActions_Write(GLOBAL.objFocusAreaHandler);
			        }else if(selectedActionType.equals("Do/Try")){			        	
			        	printActions_DoTry(GLOBAL.objFocusAreaHandler);
			        }else if(selectedActionType.equals("Consider")){
			        	printActions_Consider(GLOBAL.objFocusAreaHandler);
			        }else{
			        	printActions(GLOBAL.objFocusAreaHandler);
			        }				       
			    }

				@Override
				public void onNothingSelected(AdapterView parent) {					
				}
		   });
			// A Spinner holds only one item-selected listener, so this registration is the one in
			// effect.
			spinnerActionTypes.setOnItemSelectedListener(new OnItemSelectedListener() {
			    @Override
			    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
			    	selectedActionType = parent.getSelectedItem().toString();
			       
			        System.out.println("SELECTED ITME :" + selectedActionType);
			        
			        if(selectedActionType.equals("Write")){
			        	intSelectedActions=3;
			        	printActions_Write(GLOBAL.objFocusAreaHandler);
			        }else if(selectedActionType.equals("Do/Try")){			        	
			        	printActions_DoTry(GLOBAL.objFocusAreaHandler);
			        }else if(selectedActionType.equals("Consider")){
			        	printActions_Consider(GLOBAL.objFocusAreaHandler);
			        }else{
			        	printActions(GLOBAL.objFocusAreaHandler);
			        }				       
			    }

				@Override
				public void onNothingSelected(AdapterView parent) {
					
				}
		   });
			layoutMeActions = (LinearLayout)(findViewById(R.id.layoutMeActions));
			layoutMeActions.removeAllViewsInLayout();
			layoutMeActions.setGravity(Gravity.FILL_VERTICAL);		
					
			System.out.println("TOTAL :" + result.feed.getList().size());	
			for (int i = 0; i < result.feed.getList().size(); i++) {
					if( result.feed.getList().get(i).getFocusAreaName().toString().trim().length()> 0){
						layoutRow = new LinearLayout(this);
						layoutRow.setOrientation(LinearLayout.VERTICAL);
						layoutRow.setGravity(Gravity.FILL_HORIZONTAL);
						layoutRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
						layoutRow.setLayoutParams(layoutRowParams);
										
						//--------------------------HEADER------------------------------------------------------------------------------
						layoutRowHeader = new LinearLayout(this);
						layoutRowHeader.setOnClickListener(new MYActionListener(i + 4444));						
						layoutRowHeader.setOrientation(LinearLayout.VERTICAL);
						layoutRowHeader.setGravity(Gravity.FILL_HORIZONTAL);
						layoutRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT,1);						
						TextView head = new TextView(this);			
						head.setText("" + result.feed.getList().get(i).getFocusAreaName().toString());
						head.setTextSize(18);
						head.setTypeface(robotblack);
						head.setOnClickListener(new MYActionListener(i + 4444));
						layoutEmptyParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT,1);					
						layoutRowHeader.addView(head, layoutEmptyParams);					
						layoutRowHeader.setLayoutParams(layoutRowParams);					
						layoutRow.addView(layoutRowHeader);
						//-----------------------/HEADER------------------------------------------------------------------------------
						
						layoutRedLine = new LinearLayout(this);
						layoutRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT, 1);						
						layoutEmptyParams.gravity = Gravity.LEFT;
						layoutEmptyParams.topMargin = 5;
						layoutRedLine.setBackgroundResource(R.drawable.brown_divider);
						layoutRow.addView(layoutRedLine, layoutEmptyParams);
							
				//----------------------------------------------------------------------------------------
						layoutMain = new LinearLayout(this);
						layoutMain.setId(i + 4444);
						if(GLOBAL.isActionDisplayFromFocusArea==false){
							layoutMain.setVisibility(View.GONE);
						}
						layoutMain.setOrientation(LinearLayout.VERTICAL);
						layoutMain.setGravity(Gravity.FILL_HORIZONTAL);
						layoutRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
						layoutMain.setLayoutParams(layoutRowParams);						
				//-------------------------------------------------------------
						int k=0;
						for (k = 0; k < result.feed.getList().get(i).objFocusAreaActionQueueFeed.getList().size(); k++) {
							if(!result.feed.getList().get(i).objFocusAreaActionQueueFeed.getList().get(k).getText().toString().equals("")){ 
								
								// Matches "Consider" in any letter case.
								if(result.feed.getList().get(i).objFocusAreaActionQueueFeed.getList().get(k).getActionType().toLowerCase().toLowerCase().toUpperCase().equals("CONSIDER")){
									//Start - Root
									layoutOuter = new LinearLayout(this);					
									layoutOuter.setOrientation(LinearLayout.VERTICAL);
									layoutOuter.setGravity(Gravity.FILL_HORIZONTAL);
									layoutRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
									layoutRowParams.bottomMargin = 10;
									layoutOuter.setLayoutParams(layoutRowParams);
							
									
									//-----------------Start - Parent-----------------------------------------------------------
									layoutRowUpper = new LinearLayout(this);							
									layoutRowUpper.setGravity(Gravity.CENTER);
									layoutRowUpper.setOrientation(Gravity.FILL_HORIZONTAL);
									layoutRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT, 1);							
									layoutRowUpper.setLayoutParams(layoutRowParams);
							
									//----------------------Child Layouts------------------------------------------------------------				
									layoutRowUpperCol1 = new LinearLayout(this );
									layoutRowUpperCol1.setOrientation(Gravity.FILL_VERTICAL);
									layoutRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT, 1);							
									layoutRowUpperCol1.setLayoutParams(layoutRowParams);
									TextView textAllTypes = new TextView(this);
									textAllTypes.setTypeface(robotblack, Typeface.BOLD);
									textAllTypes.setTextSize(16);
									textAllTypes.setTextColor(Color.parseColor("#279A86"));
									textAllTypes.setText("CONSIDER");
									
									
									 layoutEmptyParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);									
										layoutEmptyParams.leftMargin = 5;
									layoutRowUpperCol1.addView(textAllTypes, layoutEmptyParams);
									
									
									ImageView img2 = new ImageView(this);						
									img2.setBackgroundResource(R.drawable.icon_money_sweepstake);
									img2.setVisibility(View.INVISIBLE);
									layoutRowUpperCol1.addView(img2, layoutEmptyParams);
							
								
									//---------------------Layout Col2-----------------------------------------------------------------
									layoutRowUpperCol2 = new LinearLayout(this);							
									layoutRowUpperCol2.setOrientation(Gravity.FILL_VERTICAL);
									layoutRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT, 1);							
									layoutRowUpperCol2.setLayoutParams(layoutRowParams);
									
									result.feed.getList().get(i).getMemberFocusAreadID();
									long action_item_id = result.feed.getList().get(i).objFocusAreaActionQueueFeed.getList().get(k).getId();
									int priority = result.feed.getList().get(i).objFocusAreaActionQueueFeed.getList().get(k).getPriority();
									Button img3 = new Button(this);							
									img3.setBackgroundResource(R.drawable.btn_maybe_later_std);								
									img3.setText("Maybe Later");
									img3.setTypeface(robotblack , Typeface.BOLD);
									img3.setTextSize(12);
									img3.setTextColor(Color.parseColor("#609FC6"));
									// Every item drawn here gets a working Maybe Later button,
									// since the filter admits only Consider items.
									img3.setOnClickListener(new MaybeLaterListner(k, action_item_id, priority));
									
									
									layoutEmptyParams.gravity = Gravity.RIGHT;							
									layoutRowUpperCol2.setGravity(Gravity.RIGHT);
									layoutRowUpperCol2.addView(img3, layoutEmptyParams);
									
									//---------------------------------------------------------------------------------------------------------
									layoutRowUpper.addView(layoutRowUpperCol1);
									layoutRowUpper.addView(layoutRowUpperCol2);
									
									layoutOuter.addView(layoutRowUpper);
									//----------------------/ Child Layouts------------------------------------------------------------
									
									//------------------Start - Parent----------------------------------------------------------
									layoutRowLower = new LinearLayout(this);							
									layoutRowLower.setOnClickListener(new MYConfirmListner(k, action_item_id, priority));
									layoutRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT, 1);							
									layoutEmptyParams.gravity = Gravity.LEFT;
									layoutEmptyParams.bottomMargin = 15;
									TextView pp = new TextView(this);
									pp.setPadding(0, 0, 75, 0);
									pp.setText(result.feed.getList().get(i).objFocusAreaActionQueueFeed.getList().get(k).getText().toString());
									pp.setTypeface(robotblack);
									pp.setTextSize(13);
									layoutRowLower.addView(pp,layoutEmptyParams);						
									layoutOuter.addView(layoutRowLower);
									//-------------/ Start - Parent--------------------------------------------------------------
									
									layoutRedLine = new LinearLayout(this);
									layoutRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT, 1);						
									layoutEmptyParams.gravity = Gravity.LEFT;
									layoutEmptyParams.bottomMargin = 5;
									layoutOuter.addView(layoutRedLine, layoutEmptyParams);
									//-----------------/ Root-------------------------------------------------------------------
							
									layoutMain.addView(layoutOuter);
								
								}
							}
										
						}// -------End Loop - Inner --------------------------------------------------------------------
						
						layoutRow.addView(layoutMain);					
						
						LinearLayout layoutGap = new LinearLayout(this);
						layoutRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,	1);
						layoutGap.setLayoutParams(layoutRowParams);
						layoutRow.addView(layoutGap);
						layoutMeActions.addView(layoutRow);
				//-------------------------------------------------------------
					}	
			}
			
			LinearLayout layoutGap = new LinearLayout(this);
			if (GLOBAL.screenWidth == 240) {
				layoutRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 65, 1);
			}else if (GLOBAL.screenWidth == 320) {
				layoutRowParams = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, 65, 1);
			}else if (GLOBAL.screenWidth == 480) {
				layoutRowParams = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, 100, 1);
			}else if (GLOBAL.screenWidth == 540) {
				layoutRowParams = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, 120, 1);
			}else{
				layoutRowParams = new LinearLayout.LayoutParams(	LayoutParams.MATCH_PARENT, 160, 1);
			}					
					layoutRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 10, 1);
			layoutGap.setLayoutParams(layoutRowParams);
			layoutMeActions.addView(layoutGap);
		}	else{ alertMessage.showActionableAlert(GLOBAL.tokenExpireMessage); }		
	}//------------------------------------------printActions_Consider----------------------------------------------		
	
	/**
	 * Builds the same list as printActions, limited to items whose type in upper case equals
	 * "WRITE". As in the Do/Try view, the Maybe Later button is hidden and has no listener.
	 */
	void printActions_Write(FocusAreaFeedHandler result){
		layoutTrackContainer.setVisibility(View.GONE);
		layoutActionsContainer.setVisibility(View.VISIBLE);
		
		tabFocusAreas.setBackgroundResource(R.drawable.img_tab_std);
		tabTarget.setBackgroundResource(R.drawable.img_tab_std);
		tabActions.setBackgroundResource(R.drawable.img_tab_active);
		tabActions.setLayoutParams(tabFocusAreas.getLayoutParams());
		
		if(GLOBAL.isUserLoggedIn){
			spinnerActionTypes.setOnItemSelectedListener(new OnItemSelectedListener() {
			    @Override
			    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
			    	selectedActionType = parent.getSelectedItem().toString();
			       
			        System.out.println("SELECTED ITME :" + selectedActionType);
			        
			        if(selectedActionType.equals("Write")){
			        	intSelectedActions=3;
			        	printActions_Write(GLOBAL.objFocusAreaHandler);
			        }else if(selectedActionType.equals("Do/Try")){			        	
			        	printActions_DoTry(GLOBAL.objFocusAreaHandler);
			        }else if(selectedActionType.equals("Consider")){
			        	printActions_Consider(GLOBAL.objFocusAreaHandler);
			        }else{
			        	printActions(GLOBAL.objFocusAreaHandler);
			        }				       
			    }

				@Override
				public void onNothingSelected(AdapterView parent) {
					
				}
		   });
			
			layoutMeActions = (LinearLayout)(findViewById(R.id.layoutMeActions));
			layoutMeActions.removeAllViewsInLayout();
			layoutMeActions.setGravity(Gravity.FILL_VERTICAL);		
					
			System.out.println("TOTAL :" + result.feed.getList().size());	
			for (int i = 0; i < result.feed.getList().size(); i++) {
					if( result.feed.getList().get(i).getFocusAreaName().toString().trim().length()> 0){
						layoutRow = new LinearLayout(this);
						layoutRow.setOrientation(LinearLayout.VERTICAL);
						layoutRow.setGravity(Gravity.FILL_HORIZONTAL);
						layoutRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
						layoutRow.setLayoutParams(layoutRowParams);
										
						//--------------------------HEADER------------------------------------------------------------------------------
						layoutRowHeader = new LinearLayout(this);
						layoutRowHeader.setOnClickListener(new MYActionListener(i + 4444));						
						layoutRowHeader.setOrientation(LinearLayout.VERTICAL);
						layoutRowHeader.setGravity(Gravity.FILL_HORIZONTAL);
						layoutRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT,1);						
						TextView head = new TextView(this);			
						head.setText("" + result.feed.getList().get(i).getFocusAreaName().toString());
						head.setTextSize(18);
						head.setTypeface(robotblack);
						head.setOnClickListener(new MYActionListener(i + 4444));
						layoutEmptyParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT,1);					
						layoutRowHeader.addView(head, layoutEmptyParams);					
						layoutRowHeader.setLayoutParams(layoutRowParams);					
						layoutRow.addView(layoutRowHeader);
						//-----------------------/HEADER------------------------------------------------------------------------------
						
						layoutRedLine = new LinearLayout(this);
						layoutRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT, 1);						
						layoutEmptyParams.gravity = Gravity.LEFT;
						layoutEmptyParams.topMargin = 5;
						layoutRedLine.setBackgroundResource(R.drawable.brown_divider);
						layoutRow.addView(layoutRedLine, layoutEmptyParams);
							
				//----------------------------------------------------------------------------------------
						layoutMain = new LinearLayout(this);
						layoutMain.setId(i + 4444);
						if(GLOBAL.isActionDisplayFromFocusArea==false){
							layoutMain.setVisibility(View.GONE);
						}
						layoutMain.setOrientation(LinearLayout.VERTICAL);
						layoutMain.setGravity(Gravity.FILL_HORIZONTAL);
						layoutRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
						layoutMain.setLayoutParams(layoutRowParams);						
				//-------------------------------------------------------------
						int k=0;
						for (k = 0; k < result.feed.getList().get(i).objFocusAreaActionQueueFeed.getList().size(); k++) {
							if(!result.feed.getList().get(i).objFocusAreaActionQueueFeed.getList().get(k).getText().toString().equals("")){ 
								
								// Matches "Write" in any letter case.
								if(result.feed.getList().get(i).objFocusAreaActionQueueFeed.getList().get(k).getActionType().toLowerCase().toLowerCase().toUpperCase().equals("WRITE")){
									//Start - Root
									layoutOuter = new LinearLayout(this);					
									layoutOuter.setOrientation(LinearLayout.VERTICAL);
									layoutOuter.setGravity(Gravity.FILL_HORIZONTAL);
									layoutRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
									layoutRowParams.bottomMargin = 10;
									layoutOuter.setLayoutParams(layoutRowParams);
							
									
									//-----------------Start - Parent-----------------------------------------------------------
									layoutRowUpper = new LinearLayout(this);							
									layoutRowUpper.setGravity(Gravity.CENTER);
									layoutRowUpper.setOrientation(Gravity.FILL_HORIZONTAL);
									layoutRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT, 1);							
									layoutRowUpper.setLayoutParams(layoutRowParams);
							
									//----------------------Child Layouts------------------------------------------------------------				
									layoutRowUpperCol1 = new LinearLayout(this );
									layoutRowUpperCol1.setOrientation(Gravity.FILL_VERTICAL);
									layoutRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT, 1);							
									layoutRowUpperCol1.setLayoutParams(layoutRowParams);
									TextView textAllTypes = new TextView(this);
									textAllTypes.setTypeface(robotblack, Typeface.BOLD);
									textAllTypes.setTextSize(16);
									textAllTypes.setTextColor(Color.parseColor("#279A86"));
									textAllTypes.setText("WRITE");
									
									
									 layoutEmptyParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);									
										layoutEmptyParams.leftMargin = 5;
									layoutRowUpperCol1.addView(textAllTypes, layoutEmptyParams);
									
									
									ImageView img2 = new ImageView(this);						
									img2.setBackgroundResource(R.drawable.icon_money_sweepstake);
									img2.setVisibility(View.INVISIBLE);
									layoutRowUpperCol1.addView(img2, layoutEmptyParams);
							
								
									//---------------------Layout Col2-----------------------------------------------------------------
									layoutRowUpperCol2 = new LinearLayout(this);							
									layoutRowUpperCol2.setOrientation(Gravity.FILL_VERTICAL);
									layoutRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT, 1);							
									layoutRowUpperCol2.setLayoutParams(layoutRowParams);
									
									result.feed.getList().get(i).getMemberFocusAreadID();
									long action_item_id = result.feed.getList().get(i).objFocusAreaActionQueueFeed.getList().get(k).getId();
									int priority = result.feed.getList().get(i).objFocusAreaActionQueueFeed.getList().get(k).getPriority();
									Button img3 = new Button(this);							
									img3.setText("Maybe Later");
									img3.setTypeface(robotblack , Typeface.BOLD);
									img3.setTextSize(12);
									img3.setTextColor(Color.parseColor("#609FC6"));
									img3.setVisibility(View.INVISIBLE);
									
									layoutEmptyParams.gravity = Gravity.RIGHT;							
									layoutRowUpperCol2.setGravity(Gravity.RIGHT);
									layoutRowUpperCol2.addView(img3, layoutEmptyParams);
									
									//---------------------------------------------------------------------------------------------------------
									layoutRowUpper.addView(layoutRowUpperCol1);
									layoutRowUpper.addView(layoutRowUpperCol2);
									
									layoutOuter.addView(layoutRowUpper);
									//----------------------/ Child Layouts------------------------------------------------------------
									
									//------------------Start - Parent----------------------------------------------------------
									layoutRowLower = new LinearLayout(this);							
									// Tapping the text opens the same completion prompt as the
									// other views.
									layoutRowLower.setOnClickListener(new MYConfirmListner(k, action_item_id, priority));
									layoutRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT, 1);							
									layoutEmptyParams.gravity = Gravity.LEFT;
									layoutEmptyParams.bottomMargin = 15;
									TextView pp = new TextView(this);
									pp.setPadding(0, 0, 75, 0);
									pp.setText(result.feed.getList().get(i).objFocusAreaActionQueueFeed.getList().get(k).getText().toString());
									pp.setTypeface(robotblack);
									pp.setTextSize(13);
									layoutRowLower.addView(pp,layoutEmptyParams);						
									layoutOuter.addView(layoutRowLower);
									//-------------/ Start - Parent--------------------------------------------------------------
									
									layoutRedLine = new LinearLayout(this);
									layoutRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT, 1);						
									layoutEmptyParams.gravity = Gravity.LEFT;
									layoutEmptyParams.bottomMargin = 5;
									layoutOuter.addView(layoutRedLine, layoutEmptyParams);
									//-----------------/ Root-------------------------------------------------------------------
							
									layoutMain.addView(layoutOuter);
								
								}
							}
										
						}// -------End Loop - Inner --------------------------------------------------------------------
						
						layoutRow.addView(layoutMain);					
						
						LinearLayout layoutGap = new LinearLayout(this);
						layoutRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,	1);
						layoutGap.setLayoutParams(layoutRowParams);
						layoutRow.addView(layoutGap);
						layoutMeActions.addView(layoutRow);
				//-------------------------------------------------------------
					}	
			}
			
			LinearLayout layoutGap = new LinearLayout(this);
			if (GLOBAL.screenWidth == 240) {
				layoutRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 65, 1);
			}else if (GLOBAL.screenWidth == 320) {
				layoutRowParams = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, 65, 1);
			}else if (GLOBAL.screenWidth == 480) {
				layoutRowParams = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, 100, 1);
			}else if (GLOBAL.screenWidth == 540) {
				layoutRowParams = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, 120, 1);
			}else{
				layoutRowParams = new LinearLayout.LayoutParams(	LayoutParams.MATCH_PARENT, 160, 1);
			}					
					layoutRowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 10, 1);
			layoutGap.setLayoutParams(layoutRowParams);
			layoutMeActions.addView(layoutGap);
		}	else{ alertMessage.showActionableAlert(GLOBAL.tokenExpireMessage);}	
	}//------------------------------------------printActions_Write----------------------------------------------		
				
	/**
	 * Sets the height of viewGap_1 through viewGap_8, found by resource name at run time. All
	 * eight must exist in the current layout: a missing name yields id 0, findViewById returns
	 * null, and the loop throws. The new height applies at the next layout pass.
	 */
	void setSpaceHeight(int height) 
	{
	  	int id = 0, i = 0;
	   	View v = new View(this);
	          
	   	// i runs from 1 to 8, matching the eight gap names.
	   	for(i = 1; i < 9; i++)
	   	{
	       	id = getResources().getIdentifier("viewGap_" + i, "id", getPackageName());
	       	v = findViewById(id);
	       	v.getLayoutParams().height = height;
	     }
	 } 
	
   /**
    * Gives txtDay1 to txtDay7 the size passed in and the labels arrDayNames[0..6], so txtDay1 gets
    * "Mon" and txtDay7 "Sun". All seven must exist in the current layout.
    */
   void setDayTextSize(int isize) 
   {
	   int id = 0, i = 0;
	   RobotMediumTextView txtTitle = new RobotMediumTextView(this);
       for(i = 1; i < 8; i++)
       {
    	   // Ids are looked up by name, so renaming txtDay1 to txtDay7 in the layout breaks this
    	   // at run time, not at compile time.
    	   id = getResources().getIdentifier("txtDay" + i, "id", getPackageName());
    	   txtTitle = (RobotMediumTextView) findViewById(id);
    	   txtTitle.setTextSize(isize);
    	   txtTitle.setText(arrDayNames[i-1].toString());
       }
   }
    
   /**
    * Shared show/hide toggle whose constructor argument is a view id, not a list index. Ids are i
    * + 3333 for focus-area descriptions and i + 4444 for action blocks, so the third action group
    * uses 4446.
    */
   public class MYActionListener implements OnClickListener {
 	 
 	    private int _position;
 	    
 	    public MYActionListener(int pos) {
 	        _position = pos;
 	    }
 	    
	    @Override
		public void onClick(View v) {
	    	// _position is the id given to the expandable layout
			View vView = findViewById(_position);
			// A view that is GONE becomes VISIBLE, and any other state, including INVISIBLE,
			// becomes GONE. If no view carries the id, findViewById returns null and the call
			// throws.
			if(vView.getVisibility()==View.GONE){
				vView.setVisibility(View.VISIBLE);
			}else{
				vView.setVisibility(View.GONE);
			}
		 }
   }
  
   /**
    * Defers an action item: it stores the item's id with the priority lowered by one and status 1,
    * resets the filter spinner, posts the update, then refetches the action list. For example,
    * priority 3 is sent as 2.
    */
   public class MaybeLaterListner implements OnClickListener {
 	    public int _position;
 	    public long _actionItemID;
 	    public int _priority;
 	    
 	    public MaybeLaterListner(int pos, long action_item_id, int priority) {
 	        _position = pos; _actionItemID = action_item_id;	        _priority = priority;
 	    }
 	    
 	    @Override
		public void onClick(View v) {
 	    	// Set before both tasks start, because initAsyncSaveActionItem picks the update URL
 	    	// only while this flag is true.
 	    	GLOBAL.areYouUpdatingActionItem = true;
			setActionUpdateParams(_actionItemID, _priority-1, 1);
			GLOBAL.OPTION_TRACKER_FOCUS_ACTIONS =3;
			// Moves the filter back to its first entry.
			spinnerActionTypes.setSelection(0);
			// The save and the refetch run as two separate tasks started one after the other.
			// GLOBAL.OPTION_TRACKER_FOCUS_ACTIONS is 3 for both, so the refetch redraws the
			// Actions tab.
			asyncSaveActionItem();
			GLOBAL.OPTION_TRACKER_FOCUS_ACTIONS =3;
			fetchRecords();			
		 }
   }

   /**
    * Marks an action item completed, with status 3 and the priority unchanged. The parameters are
    * stored as soon as the text is tapped, but the flag and the requests follow only from Confirm;
    * Cancel sends nothing.
    */
   public class MYConfirmListner implements OnClickListener {
 	    public int _position;
 	    public long _actionItemID;	  
 	    public int _priority;
 	    
 	    public MYConfirmListner(int pos, long action_item_id, int priority) {
 	        _position = pos;	_actionItemID = action_item_id;	        _priority = priority;
 	    }
 	    
 	    @Override
		public void onClick(View v) {
			 setActionUpdateParams(_actionItemID, _priority, 3);
			 
			 new AlertDialog.Builder(MyHomeActivity.this)
				.setTitle(GLOBAL.applicationName)	    
		          .setMessage("I have completed this item")	          
		          .setIcon(android.R.drawable.ic_dialog_alert)
		          .setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
		              public void onClick(DialogInterface dialog, int whichButton) {
		            	
		            	  	// Follows the same sequence as Maybe Later: set the flag and option 3,
		            	  	// reset the filter, save, then refetch.
		            	  	GLOBAL.areYouUpdatingActionItem = true;					
							GLOBAL.OPTION_TRACKER_FOCUS_ACTIONS =3;
							spinnerActionTypes.setSelection(0);
							asyncSaveActionItem();
							GLOBAL.OPTION_TRACKER_FOCUS_ACTIONS =3;
							fetchRecords();
		            	  
		              }
		          })
		          .setNegativeButton("Cancel", null).show();
								
		 }
   }
    
   /**
    * Stores the three values that both tasks read when they build the actionupdate query string.
    */
   void setActionUpdateParams(long action_item_id, int priority, long action_status_id){
	   GLOBAL.actionItemID = action_item_id;
	   GLOBAL.actionPriority = priority;
	   GLOBAL.actionStatusID = action_status_id;
   }
    
   /**
    * Opens one tracker. It stores the tracker's index and numeric id in GLOBAL, flags whether it
    * is the blood pressure tracker, checks the token over Wi-Fi, and starts TrackerViewActivity
    * while the user is logged in.
    */
   public class MyOnclickListener implements OnClickListener {
 	    private int _position;
 	    
 	    public MyOnclickListener(int pos) {
 	        _position = pos;
 	    }

 	
 	  @Override
	    public void onClick(View v) {
	
 	 	GLOBAL.selectedTrackerIndex = _position;
 	 	Log.d("SELECTED ID :", GLOBAL.objTrackerHandler.feed.getList().get(GLOBAL.selectedTrackerIndex).getTrackerID());
 	 	// The id arrives as a string, and Integer.parseInt throws on anything non-numeric; this
 	 	// listener has no try block.
 	 	GLOBAL.selectedTrackerID = Integer.parseInt(GLOBAL.objTrackerHandler.feed.getList().get(GLOBAL.selectedTrackerIndex).getTrackerID());	
 	 	
 	 	GLOBAL.isTrackBloodPressureSelected=false;
 	 	// The comparison is in upper case, so "Blood Pressure" and "blood pressure" both set the
 	 	// flag.
 	 	if(GLOBAL.objTrackerHandler.feed.getList().get(GLOBAL.selectedTrackerIndex).getTrackerName().toString().toLowerCase().toUpperCase().equals("BLOOD PRESSURE")){ 
 	 		GLOBAL.isTrackBloodPressureSelected=true;
 	 	}
 	 	
 	 	User myUser = new User();
		myUser.setUserToken(GLOBAL.userToken);
		
		// Validation runs on the UI thread here, not in a task. With no Wi-Fi it is skipped, and
		// the current value of GLOBAL.isUserLoggedIn decides what follows.
		if (!myNetConn.isWifiConnectionAvailable(MyHomeActivity.this)) {
			alertMessage.showAlert(GLOBAL.netconnErrorMessage);
		} else {
			myUser.validateUserToken();	    				
		}			
			
 		if(GLOBAL.isUserLoggedIn){ 		
								
 			startActivity(new Intent(MyHomeActivity.this,  TrackerViewActivity.class));
 		}else{ alertMessage.showActionableAlert(GLOBAL.tokenExpireMessage); }		
	  }
    }
    
   /**
    * Shows the actions of one focus area. It copies item _position of the shared feed into a new
    * one-item handler and draws it with printActions, which also switches the tab visuals to
    * Actions.
    */
   public class MyFocusListener implements OnClickListener {
 	    private int _position;
 	    
 	    public MyFocusListener(int pos) {
 	        _position = pos;
 	    }
 	  
 	 @Override
		public void onClick(View v) {	 	 	
	 		 		
 	 	GLOBAL.isActionDisplayFromFocusArea = true;
 	 	FocusAreaFeedHandler result = new FocusAreaFeedHandler();
 	 	intSelectedActions=0;
 	 	
 	 	try{
 	 		// getItem fails for an index outside the feed; the catch below swallows that, and the
 	 		// screen stays unchanged.
 	 		result.feed.addItem(GLOBAL.objFocusAreaHandler.feed.getItem(_position));
 	 		Log.d("SELECTED FOCUS AREA ::", _position + "===" + GLOBAL.objFocusAreaHandler.feed.getItem(_position).getMemberFocusAreadID());
 	 		// Later spinner choices render from GLOBAL.objFocusAreaHandler, so picking a filter
 	 		// after this shows all focus areas again.
 	 		printActions(result);
 	 	}catch(Exception ex){}
	  }
  } 
   
    /**
     * Inflates the home layout, binds the view fields, routes every tab, arrow and image-tab click
     * to listener, and styles the three list tabs. It must run before any method that touches a
     * view field, and after the fonts load.
     */
    public void initScreen() {
		// Now apply layout
		setContentView(R.layout.home);
		// Now get all screen components
		imgTabRewards = (Button) findViewById(R.id.imgTabRewards);
		imgTabInspiration = (Button) findViewById(R.id.imgTabInspiration);
		imageInspiration = (ImageView) findViewById(R.id.imageInspiration);
		imageReward = (ImageView) findViewById(R.id.imageRewards);
		imgNext = (ImageView) findViewById(R.id.imgNext);
		imgPrevious = (ImageView) findViewById(R.id.imgPrevious);
		inspirationImageTitle=(RobotMediumTextView) findViewById(R.id.inspirationImageTitle);
		inspirationSecondImageTitle=(RobotMediumTextView) findViewById(R.id.inspirationSecondImageTitle);
		
		layoutInspiration = (LinearLayout) findViewById(R.id.layoutInspirtaiton);
		layoutMainInspiration = (LinearLayout) findViewById(R.id.layoutMainInspiration);
		layoutRewards = (LinearLayout) findViewById(R.id.layoutRewards);
		
		// Both fields are bound to the same view id, so they refer to one view.
		layoutOutTrackContainer = (LinearLayout) findViewById(R.id.layoutTrackContainer);
		layoutTrackContainer = (LinearLayout) findViewById(R.id.layoutTrackContainer);
		layoutActionsContainer = (LinearLayout) findViewById(R.id.layoutActionsContainer);
		layoutTopToBottomSlide =(LinearLayout) findViewById(R.id.layoutTopToBottomSlide);		
	    layoutMeActions =(LinearLayout) findViewById(R.id.layoutMeActions);
	    
	    spinnerActionTypes = (Spinner) findViewById(R.id.spinnerActionTypes);
	    lblRePoints = (RobotMediumTextView) findViewById(R.id.lblRePoints);
	    tabAsk = (ImageView) findViewById(R.id.tabAsk);
		tabHome = (ImageView) findViewById(R.id.tabHome);
		tabSettings = (ImageView) findViewById(R.id.tabSettings);
		
		tabFocusAreas = (Button) findViewById(R.id.tabFocusAreas);
		tabTarget = (Button) findViewById(R.id.tabTarget);
		tabActions = (Button) findViewById(R.id.tabActions);
		
		tabLayoutSettings = (LinearLayout) findViewById(R.id.tabLayoutSettings);
		tabLayoutAsk = (LinearLayout) findViewById(R.id.tabLayoutAsk);
		tabLayoutHome = (LinearLayout) findViewById(R.id.tabLayoutHome);
		
		tabFocusAreas.setTypeface(robotnormal,Typeface.BOLD);
		tabFocusAreas.setTextSize(14);
		
		tabTarget.setTypeface(robotnormal,Typeface.BOLD);
		tabTarget.setTextSize(14);
		
		tabActions.setTypeface(robotnormal,Typeface.BOLD);
		tabActions.setTextSize(14);
				
		tabLayoutSettings.setOnClickListener(listener);
		tabLayoutAsk.setOnClickListener(listener);
		tabLayoutHome.setOnClickListener(listener);
		layoutTopToBottomSlide.setOnClickListener(listener);
		imgNext.setOnClickListener(listener);
		imgPrevious.setOnClickListener(listener);
		imgTabRewards.setOnClickListener(listener);
		imgTabInspiration.setOnClickListener(listener);
		
		tabHome.setOnClickListener(listener);
		tabSettings.setOnClickListener(listener);
		tabFocusAreas.setOnClickListener(listener);
		tabTarget.setOnClickListener(listener);
		tabActions.setOnClickListener(listener);
		tabAsk.setOnClickListener(listener);
		
		imgTabRewards.setTypeface(robotnormal,Typeface.BOLD);
		imgTabInspiration.setTypeface(robotnormal,Typeface.BOLD);	
		
		//Tablet View		
		if (GLOBAL.screenWidth > 240 && GLOBAL.screenWidth != 320  && GLOBAL.screenWidth != 480 && GLOBAL.screenWidth >= 720) {
		
			
			// The condition above reduces to a width of 720 or more: 800 passes and 540 does not.
			// getLayoutParams returns the same object twice, so lp1 and lp2 are one object, and
			// setting it on layoutActionsContainer leaves both containers sharing a 40-pixel top
			// margin.
			LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) layoutTrackContainer.getLayoutParams();
			LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) layoutTrackContainer.getLayoutParams();
			layoutTrackContainer.setVisibility(View.VISIBLE);
			lp1.topMargin = 40;
			layoutTrackContainer.setLayoutParams(lp1);
			
			layoutActionsContainer.setVisibility(View.GONE);
			lp2.topMargin=40;
			layoutActionsContainer.setLayoutParams(lp2);
			
			
		}
		
	}
	
	/**
	 * Puts the image tabs in their starting state. Both tags are set to off, then the panel chosen
	 * by GLOBAL.IS_DEFAULT_REWARD_OR_INSPIRATION is switched on with its tag, drawable and
	 * visibility. listener reads these tags to decide whether a tap changes anything.
	 */
	public void setDefaultTab(){
			imgTabInspiration.setTag("inspiration_off");
			layoutMainInspiration.setVisibility(View.GONE);
			layoutRewards.setVisibility(View.GONE);
			imgTabRewards.setTag("rewards_off");
			
			layoutMainInspiration.setVisibility(View.GONE);
			layoutRewards.setVisibility(View.INVISIBLE);
				
			if(GLOBAL.IS_DEFAULT_REWARD_OR_INSPIRATION== GLOBAL.DEFAULT_INSPIRATION){
				Log.d("IS INSPIRATION ON :",_inspiration + ""); 
					imgTabInspiration.setBackgroundDrawable(getResources().getDrawable(R.drawable.inspiration_on));	
					imgTabRewards.setBackgroundDrawable(getResources().getDrawable(R.drawable.rewards_off));				
					imgTabInspiration.setTag("inspiration_on");
					layoutMainInspiration.setVisibility(View.VISIBLE);
					layoutRewards.setVisibility(View.GONE);		
			}else{
					imgTabInspiration.setBackgroundResource(R.drawable.inspiration_off);
					imgTabRewards.setBackgroundDrawable(getResources().getDrawable(R.drawable.rewards_on));
					imgTabRewards.setTag("rewards_on");
					layoutMainInspiration.setVisibility(View.GONE);
					layoutRewards.setVisibility(View.VISIBLE);
			}
	}
    
    /**
     * Maps a tab index to the visible container, the tab drawables and a fetch: 0 is actions with
     * option 3, 1 is focus areas with option 2, and anything else is trackers. The trackers branch
     * leaves GLOBAL.OPTION_TRACKER_FOCUS_ACTIONS unchanged, so its callers set 1 first, as the
     * Target tab and onCreate do.
     */
    void setSelectedTabImageOn(int _tab){
		if(_tab==0){		
			layoutActionsContainer.setVisibility(View.VISIBLE);
			layoutTrackContainer.setVisibility(View.GONE);
			tabFocusAreas.setBackgroundResource(R.drawable.img_tab_std);
			tabTarget.setBackgroundResource(R.drawable.img_tab_std);
			tabActions.setBackgroundResource(R.drawable.img_tab_active);
			GLOBAL.OPTION_TRACKER_FOCUS_ACTIONS = 3;
			fetchRecords();
			
		}else if(_tab==1){
			layoutActionsContainer.setVisibility(View.GONE);
			layoutTrackContainer.setVisibility(View.VISIBLE);
			tabFocusAreas.setBackgroundResource(R.drawable.img_tab_active);
			tabTarget.setBackgroundResource(R.drawable.img_tab_std);
			tabActions.setBackgroundResource(R.drawable.img_tab_std);
			GLOBAL.OPTION_TRACKER_FOCUS_ACTIONS = 2;
			fetchRecords();
			
		}else{
			layoutActionsContainer.setVisibility(View.GONE);
			layoutTrackContainer.setVisibility(View.VISIBLE);
			tabFocusAreas.setBackgroundResource(R.drawable.img_tab_std);
			tabTarget.setBackgroundResource(R.drawable.img_tab_active);
			tabActions.setBackgroundResource(R.drawable.img_tab_std);
			fetchRecords();
		}
    }

   /**
    * Moves the 1-based inspiration index by xflip and wraps it. With 4 images, 4 + 1 = 5 goes back
    * to 1, and 1 - 1 = 0 goes to 4. Callers pass +1 or -1, and the two checks cover exactly those
    * steps.
    */
   void f_slideshow(int xflip)
    {
    	LinearLayout layoutPhotoFrame = (LinearLayout)findViewById(R.id.layoutPhotoFrame);
    	layoutPhotoFrame.setBackgroundResource(R.drawable.photos);
    	layoutPhotoFrame.setBackgroundResource(R.drawable.photo_frame);
    	
        GLOBAL.inspirationImageIndex=GLOBAL.inspirationImageIndex + xflip;
       
        if(GLOBAL.inspirationImageIndex> totalInspirationImages){
        	GLOBAL.inspirationImageIndex=1;
        }
        
        if(GLOBAL.inspirationImageIndex==0){
        	GLOBAL.inspirationImageIndex=totalInspirationImages;
        }
    	
    }
   
   /**
    * Shows the first reward image, or leaves the view hidden when the rewards feed is empty. The
    * URL is fitted to the width by inserting a density folder after "mobile": 240 uses ldpi, 320
    * mdpi, 480 hdpi, and any other width xhdpi.
    */
   void printRewardImage(){
   	if(GLOBAL.objRewardsHandler.feed.getList().size()> 0){
   		Log.d("INSP URL :",GLOBAL.objRewardsHandler.feed.getList().get(0).getRewardImagePath().toString()); 
   	}
   	
   	imageReward.setVisibility(View.INVISIBLE);
	if(GLOBAL.objRewardsHandler.feed.getList().size()> 0){				
		imageReward.setVisibility(View.VISIBLE);
		System.out.print(GLOBAL.objRewardsHandler.feed.getList().get(0).getRewardImagePath().toString());
		if (!myNetConn.isWifiConnectionAvailable(MyHomeActivity.this)) {
			alertMessage.showAlert(GLOBAL.netconnErrorMessage);
		} else {
			
			System.out.println("=================" + GLOBAL.objRewardsHandler.feed.getList().get(0).getRewardImagePath().toString().replace("mobile", "mobile/ldpi").toString());
		
			if(GLOBAL.screenWidth==240){
				// String.replace changes every "mobile" in the path; for example,
				// ".../mobile/r.png" becomes ".../mobile/ldpi/r.png" at width 240.
				slideviewImageLoader.DisplayInspirationImage(GLOBAL.objRewardsHandler.feed.getList().get(0).getRewardImagePath().toString().replace("mobile", "mobile/ldpi").toString(), imageReward);				
			}else if(GLOBAL.screenWidth==320){
				slideviewImageLoader.DisplayInspirationImage(GLOBAL.objRewardsHandler.feed.getList().get(0).getRewardImagePath().toString().replace("mobile", "mobile/mdpi").toString(), imageReward);				
			}else if(GLOBAL.screenWidth==480){
				slideviewImageLoader.DisplayInspirationImage(GLOBAL.objRewardsHandler.feed.getList().get(0).getRewardImagePath().toString().replace("mobile", "mobile/hdpi").toString(), imageReward);
			}else{
				slideviewImageLoader.DisplayInspirationImage(GLOBAL.objRewardsHandler.feed.getList().get(0).getRewardImagePath().toString().replace("mobile", "mobile/xhdpi").toString(), imageReward);
			}		
		}					
	}
    
	  
   }
   
   /**
    * Shows the inspiration image at the 1-based GLOBAL.inspirationImageIndex, with its title. When
    * the feed is empty, it hides the panel and shows the second title instead. Index values of 1
    * or less are raised to 1, and the upper bound comes from f_slideshow wrapping at the feed
    * size.
    */
   void printInspirationImage(){
	   	layoutInspiration.setVisibility(View.INVISIBLE);
		inspirationSecondImageTitle.setVisibility(View.VISIBLE);
		System.out.println("INSPIRATION IMAGE INDEX :" + GLOBAL.inspirationImageIndex + "/" + GLOBAL.objInspirationHandler.feed.getList().size());
		if(GLOBAL.objInspirationHandler.feed.getList().size()> 0){				
			layoutInspiration.setVisibility(View.VISIBLE);
			inspirationSecondImageTitle.setVisibility(View.GONE);
			
			inspirationImageTitle.setTypeface(robotblack,Typeface.BOLD);
			inspirationSecondImageTitle.setTypeface(robotblack,Typeface.BOLD);
			
			inspirationImageTitle.setTextSize(17);
			inspirationSecondImageTitle.setTextSize(17);
			
			if( GLOBAL.inspirationImageIndex <= 1 ){
				GLOBAL.inspirationImageIndex = 1;
			}
			
			// The feed list is 0-based, hence index minus one: index 1 reads entry 0.
			inspirationImageTitle.setText(GLOBAL.objInspirationHandler.feed.getList().get(GLOBAL.inspirationImageIndex-1).getInspirationImageTitle());				
				if (!myNetConn.isWifiConnectionAvailable(MyHomeActivity.this)) {
					alertMessage.showAlert(GLOBAL.netconnErrorMessage);
				} else {
					slideviewImageLoader.DisplayInspirationImage(GLOBAL.objInspirationHandler.feed.getList().get(GLOBAL.inspirationImageIndex-1).getInspirationImagePath(), imageInspiration);
					}
		}
	  
}
   
	//-----------------------------------Activity Override Methods---------------------------------------------------------
@Override
	public boolean onKeyDown(int keyCode, KeyEvent e) {
		// Back and Home end the whole process with System.exit(0). System.exit does not return, so
		// the finish call after it is not reached.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			System.exit(0);
			this.finish();
		}else if(keyCode == KeyEvent.KEYCODE_HOME){
			System.exit(0);
			this.finish();
		}
		return super.onKeyDown(keyCode, e);
	}

@Override
protected void onResume() {
	super.onResume();
}

/**
 * Cancels mRegisterTask if one was set, then unregisters the push receiver and lets GCMRegistrar
 * clean up. unregisterReceiver throws when the receiver was never registered; because both calls
 * share one try, GCMRegistrar.onDestroy is then skipped and only a log line remains.
 */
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
    super.onDestroy();
}

/**
 * GCMRegistrar.checkDevice and checkManifest throw when the device or the manifest lacks what GCM
 * needs, and onCreate calls this outside any try. The stored registration id is copied to GLOBAL,
 * and registration starts only when that id is empty.
 */
void registerDeviceForNotification() {
 	
 	// Make sure the device has the proper dependencies.
    GCMRegistrar.checkDevice(this);
 
    // Make sure the manifest was properly set.
    GCMRegistrar.checkManifest(this);
 
    // Each call registers the receiver again, and onCreate can call this method twice.
    registerReceiver(mHandleMessageReceiver, new IntentFilter("com.eltevo.wellbeingplus.DISPLAY_MESSAGE"));

    GLOBAL.deviceRegistrationID = GCMRegistrar.getRegistrationId(this);
    
    if (GLOBAL.deviceRegistrationID.equals("")) {
    	// register starts an asynchronous request, so the new id is not available when this call
    	// returns.
    	GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");
    }
}

//------------------------------------End Activity Override Methods--------------------------------------------------------		 
}
