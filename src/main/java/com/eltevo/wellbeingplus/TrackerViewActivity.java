/*
 * Shows one tracker's week: seven day circles, the value recorded for the chosen day, the goal
 * text, and an inspiration or rewards image panel. onCreate stores screen metrics and the chosen
 * day in GLOBAL, inflates and sizes the layout, registers for GCM push, reads the default tab from
 * the local database, and finally starts GrabURL. GrabURL validates the token and fetches the
 * tracker feed on a worker thread, or posts an update when GLOBAL.areYouUpdatingTrackerGoalData is
 * set. It then parses the reply into GLOBAL.objTrackerGoalHandler, redraws the circles and selects
 * a day. Most state is shared through static GLOBAL fields, and day numbers 1 to 7 index
 * GLOBAL.arrWeekDates as 0 to 6.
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
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gcm.GCMRegistrar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

public class TrackerViewActivity extends Activity{
	
	/**
	 * Set from the first settings entry in onCreate; a value above 0 makes inspiration the default
	 * tab, otherwise rewards.
	 */
	int _inspiration = 0;
    /**
     * Set from the second settings entry; in this class it is only logged.
     */
    int _dashboard = 0;
    
	 Database myDB;
	Button trackerViewBtnBack, imgTabRewards, imgTabInspiration, imgBtnAdd;
	ImageView imgNext, imgPrevious, imgDay1,imgDay2,imgDay3,imgDay4,imgDay5,imgDay6,imgDay7,
			  imgDayIndicator1,imgDayIndicator2,
			  imgDayIndicator3,imgDayIndicator4,imgDayIndicator5,imgDayIndicator6,imgDayIndicator7,
			  tabHome, tabSettings, tabAsk, imageInspiration,imageReward;
	TextView inspirationImageTitle, inspirationSecondImageTitle, lblRePoints, txtDescription, txtTrackerMess;
	RobotNormalTextView txtTrackerViewTitle, txtTrackerViewTitle1,txtTrackerViewPrompt,txtGoal, txtTrackerViewPrompt1,
			txtGoalDescription,txtGoalDescription1, txtGoalValue;
	FocusImageLoader imageLoader;
	
	ImageLoader slideviewImageLoader;
	RobotBlackTextView txtTrackerViewDate;
	RobotMediumTextView txtTrackerViewDay;
	RobotBoldTextView txtTrackerViewValue, txtTrackerViewValue1,txtTabTitle;
	
	LinearLayout layoutPrompt2, layoutInspiration, tabLayoutHome, tabLayoutSettings, tabLayoutAsk, layoutMainInspiration,
				 layoutRewards, layoutDrawerTopAdjust,shadowTopAdjust;
	
	LinearLayout.LayoutParams layoutDrawerTopAdjustParams,shadowTopAdjustParams;
	String Error;
	MyNetConnection myNetConn;
	AlertMessage alertMessage;
	JSONObject jsonObject;
	DisplayMetrics displaymetrics;
	Typeface robotMedium,robotoregular;
	/**
	 * Taken once in onCreate from the inspiration feed size, so f_slideshow wraps against that
	 * count even if the feed changes later.
	 */
	int totalInspirationImages = 0;
	/**
	 * Two parts shown by printDate, element 0 in the day view and element 1 in the date view;
	 * filled from a "MMM dd" format or from GLOBAL.returnSelectedDate.
	 */
	String[] arrDateString = new String[2];
	Calendar now = null;
	private ProgressDialog mProgressDialog;
	String[] arrDayNames = { "Mon", "Tue", "Wed", "Thu", "Fri", "Sat","Sun" };
	ListView listInspiration, listReward;
	AsyncTask<Void, Void, Void> mRegisterTask;
	Spinner spinnerDashboard;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature only works before content is set, and setContentView happens later
		// inside initScreen.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The pixel sizes stored in GLOBAL below decide the layout file, the text sizes and the
		// image density folder.
		displaymetrics = new DisplayMetrics();this.getWindowManager() .getDefaultDisplay().getMetrics(displaymetrics);
		
		GLOBAL.THREAD_MODE =GLOBAL.THREAD_MODE_OPEN;
		GLOBAL.screenWidth = displaymetrics.widthPixels;
		GLOBAL.screenHeight = displaymetrics.heightPixels;
		// Cleared before printRecords starts GrabURL, so the task launched at the end of onCreate
		// takes the fetch branch, not the update branch.
		GLOBAL.areYouUpdatingTrackerGoalData = false;
		
		now = Calendar.getInstance();
		
		myNetConn = new MyNetConnection();
		GLOBAL.clientHTTP = new MyHttpClient(getApplicationContext());
		
		alertMessage = new AlertMessage(this);
		
		imageLoader = new FocusImageLoader(getApplicationContext());
		slideviewImageLoader = new ImageLoader(getApplicationContext());
		
		// arrWeekDates is read on the next line, so the week must be built first;
		// selectedTrackerDay must already be 1 to 7 or get throws.
		GLOBAL.returnWeekDates();
		GLOBAL.selectedTrackerDate = GLOBAL.arrWeekDates.get(GLOBAL.selectedTrackerDay-1);//Days are 1-based, arrWeekDates is 0-based
		// Snapshot of the feed size used for wrapping the slideshow index.
		totalInspirationImages = GLOBAL.objInspirationHandler.feed.getList().size();
		GLOBAL.screenBackTo = GLOBAL.screenTrackerview;
			mProgressDialog = new ProgressDialog(this);
			// If a font fails to load, the exception is swallowed and the field stays null;
			// TextView.setTypeface(null, style) then uses the default typeface in that style.
			try{
				robotMedium= Typeface.createFromAsset(getAssets(),"fonts/robotoblack.ttf");
				robotoregular = Typeface.createFromAsset(getAssets(), "fonts/robotoregular.ttf"); 
			}catch (Exception e) { }
			
		//-----------PUSH NOTIFICATION USING GCM------------------------------------------------------------	
		registerDeviceForNotification();	
		// After the first registration call, an ID that is empty or only whitespace leads to a
		// second registration attempt.
		if(GLOBAL.deviceRegistrationID.equals("") || GLOBAL.deviceRegistrationID.trim() == null ||
				GLOBAL.deviceRegistrationID.matches("^\\s*$")){
			registerDeviceForNotification();	
		}	
		// --------------------------------------------------------------------------------------------------	
		initScreen();
		// initScreen has already inflated the layout; these calls look views up by id, so they
		// must come after it. Circles are cleared before processDaySelection paints the chosen
		// day.
		hideAllDayIndicator();
		resetAllCircle();
		processDaySelection(GLOBAL.selectedTrackerDay);
		resetDayIndicator(GLOBAL.selectedTrackerDay);
		
		// A logged-out user only gets the alert; no settings are read and no feed is fetched.
		if(!GLOBAL.isUserLoggedIn){
			alertMessage.showActionableAlert(GLOBAL.tokenExpireMessage);
			
		}else {
			// Without wifi only an alert is shown, and GrabURL is never started from here.
			if(!myNetConn.isWifiConnectionAvailable(this)){ 
				alertMessage.showAlert(GLOBAL.netconnErrorMessage);
			}else{
				inspirationSecondImageTitle.setVisibility(View.GONE);
				// With no inspiration entries the arrows are hidden, so f_slideshow is never
				// reached with a zero count.
				if(GLOBAL.objInspirationHandler.feed.getList().size()<1){
					imgNext.setVisibility(View.INVISIBLE);
					imgPrevious.setVisibility(View.INVISIBLE);
				}
				

				 // The database is opened only long enough to read the settings list, then closed.
				 myDB = new Database(this);   
	      		ArrayList<String> ss = myDB.returnSettingsInfo();
	      	
	      		myDB.closeCursor();
	      		myDB.closeDatabase();
	      		
	      		
	      		// The settings list needs at least two entries that parse as integers, or get or
	      		// parseInt throws out of onCreate.
	      		_inspiration =  Integer.parseInt(ss.get(0));
	      		_dashboard =  Integer.parseInt(ss.get(1));
	      		Log.d("IS INSPIRATION ON :",_inspiration+"" );
	      		Log.d("IS DASHBOARD ON :",_dashboard+"" );
	      		
	      		
	      		// The choice made here is read by setDefaultTab just below.
	      		if(_inspiration>0)
	      			GLOBAL.IS_DEFAULT_REWARD_OR_INSPIRATION = GLOBAL.DEFAULT_INSPIRATION;
	      		else
	      			GLOBAL.IS_DEFAULT_REWARD_OR_INSPIRATION = GLOBAL.DEFAULT_REWARDS;
				
				
				// setDefaultTab sets the tab tags that the click listener uses as toggle state, so
				// it must run before any tab tap is handled.
				setDefaultTab();
				printRewardImage();
				
				// With an empty inspiration feed the panel stays hidden and the fallback title is
				// shown instead.
				if(GLOBAL.objInspirationHandler.feed.getList().size()<=0) {
					layoutInspiration.setVisibility(View.INVISIBLE);
					inspirationSecondImageTitle.setVisibility(View.VISIBLE);
				} else {
					printInspirationImage();
				}
				
				// Starts the asynchronous feed load; its onPostExecute finishes the day selection.
				printRecords();
			}
		}
		
	}
	
	/**
	 * The tags are the toggle state: a tab tap only acts while its own tag reads "off". Both tags
	 * and panels are reset first, and then the tab chosen by
	 * GLOBAL.IS_DEFAULT_REWARD_OR_INSPIRATION is switched on.
	 */
	public void setDefaultTab(){
		imgTabInspiration.setTag("inspiration_off");
		layoutMainInspiration.setVisibility(View.GONE);
		layoutRewards.setVisibility(View.GONE);
		imgTabRewards.setTag("rewards_off");
		
		layoutMainInspiration.setVisibility(View.GONE);
		layoutRewards.setVisibility(View.INVISIBLE);
		
		 
		
		if(GLOBAL.IS_DEFAULT_REWARD_OR_INSPIRATION == GLOBAL.DEFAULT_INSPIRATION){
			Log.d("IS INSPIRATION ON :",_inspiration+"" );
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
	 * Looks up viewGap_1 through viewGap_8 by resource name and sets each height. Each of the
	 * eight ids must exist in the inflated layout, or findViewById returns null and the assignment
	 * throws. It runs during onCreate, before the first layout pass.
	 */
	void setSpaceHeight(int height){
		for(int x=1 ; x < 9; x++){
			int id = this.getResources().getIdentifier("viewGap_"+x,"id",this.getPackageName());
			View obj = findViewById(id);
			obj.getLayoutParams().height = height;
		}
	}
	
	/**
	 * Applies one size to txtDay1 through txtDay7, found by resource name; each must be a
	 * RobotMediumTextView in the layout.
	 */
	void setDayTextSize(int isize){
		for(int x=1 ; x < 8; x++){
			int id = this.getResources().getIdentifier("txtDay"+x,"id",this.getPackageName());
			RobotMediumTextView txtTitle = (RobotMediumTextView)findViewById(id);
			txtTitle.setTextSize(isize);
		}
	}
	
	/**
	 * Inflates the layout, binds every view and listener, and shows today's month and day. It then
	 * sizes text and gaps from GLOBAL base sizes by width bucket. For example, at width 320 the
	 * day labels get normalTextSize-5 and the gaps spaceHeight-12.
	 */
	public void initScreen(){
		
		// Widths of 240 and below use the compact layout; all the ids bound below must exist in
		// both layout files.
		if(GLOBAL.screenWidth<=240){
			setContentView(R.layout.trackerview_240);
		}else{
			setContentView(R.layout.trackerview);
		}
			layoutInspiration = (LinearLayout)findViewById(R.id.layoutInspirtaiton);
			layoutMainInspiration = (LinearLayout)findViewById(R.id.layoutMainInspiration);
			layoutRewards = (LinearLayout)findViewById(R.id.layoutRewards);
			
			layoutPrompt2 = (LinearLayout)findViewById(R.id.layoutPrompt2);
			layoutPrompt2 = (LinearLayout)findViewById(R.id.layoutPrompt2);
			txtTabTitle=(RobotBoldTextView)findViewById(R.id.txtTabTitle);
			shadowTopAdjust = (LinearLayout)findViewById(R.id.shadowTopAdjust);
			txtGoalDescription = (RobotNormalTextView)findViewById(R.id.txtGoalDescription);
			txtGoalDescription1 = (RobotNormalTextView)findViewById(R.id.txtGoalDescription1);
			txtTrackerViewDay  = (RobotMediumTextView)findViewById(R.id.txtTrackerViewDay);
			txtTrackerViewDate  = (RobotBlackTextView)findViewById(R.id.txtTrackerViewDate);
			txtTrackerViewValue = (RobotBoldTextView)findViewById(R.id.txtTrackerViewValue);
			txtTrackerViewValue1 = (RobotBoldTextView)findViewById(R.id.txtTrackerViewValue1);
			txtTrackerViewPrompt = (RobotNormalTextView)findViewById(R.id.txtTrackerViewPrompt);
			txtTrackerViewPrompt1 = (RobotNormalTextView)findViewById(R.id.txtTrackerViewPrompt1);
			txtGoalValue = (RobotNormalTextView)findViewById(R.id.txtGoalValue);
			txtGoal = (RobotNormalTextView)findViewById(R.id.txtGoal);
			imgTabRewards = (Button)findViewById(R.id.imgTabRewards);
			imgTabInspiration = (Button)findViewById(R.id.imgTabInspiration);
			trackerViewBtnBack = (Button)findViewById(R.id.trackerViewBtnBack);
			inspirationImageTitle = (TextView)findViewById(R.id.inspirationImageTitle);
			inspirationSecondImageTitle = (TextView)findViewById(R.id.inspirationSecondImageTitle);
			
			imageInspiration=(ImageView)findViewById(R.id.imageInspiration);
			imageReward=(ImageView)findViewById(R.id.imageRewards);
			imgNext=(ImageView)findViewById(R.id.imgNext);
			imgPrevious=(ImageView)findViewById(R.id.imgPrevious);
			
			imgBtnAdd = (Button)findViewById(R.id.imgBtnAdd);
			tabHome=(ImageView)findViewById(R.id.tabHome);
			tabSettings=(ImageView)findViewById(R.id.tabSettings);
			tabAsk=(ImageView)findViewById(R.id.tabAsk);
			imgDay1 =(ImageView)findViewById(R.id.imgDay1);
			imgDay2 =(ImageView)findViewById(R.id.imgDay2);
			imgDay3 =(ImageView)findViewById(R.id.imgDay3);
			imgDay4 =(ImageView)findViewById(R.id.imgDay4);
			imgDay5 =(ImageView)findViewById(R.id.imgDay5);
			imgDay6 =(ImageView)findViewById(R.id.imgDay6);
			imgDay7 =(ImageView)findViewById(R.id.imgDay7);
			imgDayIndicator1 =(ImageView)findViewById(R.id.imgDayIndicator1);
			imgDayIndicator2 =(ImageView)findViewById(R.id.imgDayIndicator2);
			imgDayIndicator3 =(ImageView)findViewById(R.id.imgDayIndicator3);
			imgDayIndicator4 =(ImageView)findViewById(R.id.imgDayIndicator4);
			imgDayIndicator5 =(ImageView)findViewById(R.id.imgDayIndicator5);
			imgDayIndicator6 =(ImageView)findViewById(R.id.imgDayIndicator6);
			imgDayIndicator7 =(ImageView)findViewById(R.id.imgDayIndicator7);
			tabLayoutSettings= (LinearLayout)findViewById(R.id.tabLayoutSettings);
			tabLayoutAsk= (LinearLayout)findViewById(R.id.tabLayoutAsk);
			tabLayoutHome = (LinearLayout)findViewById(R.id.tabLayoutHome);
			
			tabLayoutSettings.setOnClickListener(listener);
			tabLayoutAsk.setOnClickListener(listener);
			tabLayoutHome.setOnClickListener(listener);
			
			
			trackerViewBtnBack.setOnClickListener(listener);
			
			imgNext.setOnClickListener(listener);
			imgPrevious.setOnClickListener(listener);
			
			imgTabRewards.setOnClickListener(listener);
			imgTabInspiration.setOnClickListener(listener);
			
			
			
			tabHome.setOnClickListener(listener);
			tabSettings.setOnClickListener(listener);
			tabAsk.setOnClickListener(listener);
			imgDay1.setOnClickListener(listener);
			imgDay2.setOnClickListener(listener);
			imgDay3.setOnClickListener(listener);
			imgDay4.setOnClickListener(listener);
			imgDay5.setOnClickListener(listener);
			imgDay6.setOnClickListener(listener);
			imgDay7.setOnClickListener(listener);
			imgBtnAdd.setOnClickListener(listener);
			
			// robotoregular may be null if its font failed to load in onCreate.
			imgTabRewards.setTypeface(robotoregular, Typeface.BOLD);
			imgTabInspiration.setTypeface(robotoregular, Typeface.BOLD);
			
			tabHome.setOnClickListener(listener);
			tabSettings.setOnClickListener(listener);
			
			imgBtnAdd.setOnClickListener(listener);
			imgBtnAdd.setTypeface(robotMedium, Typeface.BOLD);
			imgBtnAdd.setTextSize(GLOBAL.normalTextSize);
			
			inspirationSecondImageTitle.setVisibility(View.GONE);
			// The pattern gives a month abbreviation and a two-digit day separated by one space,
			// so the split yields the two elements printDate needs.
			SimpleDateFormat sdf = new SimpleDateFormat("MMM dd");
		    String dateString = sdf.format(now.getTime()).toString();
		     arrDateString = dateString.split(" ");
		     
		     Log.d("DATEEEEEEE :", dateString);
		     
		    // printDays reads GLOBAL.arrWeekDates and arrWeekDays, so returnWeekDates must have
		    // run before initScreen.
		    printDays();
			printDate(arrDateString);
			
			// The second prompt row is only for the blood pressure tracker; its texts are blanked
			// until GrabURL fills them.
			layoutPrompt2.setVisibility(View.GONE);
			if(GLOBAL.isTrackBloodPressureSelected){
				layoutPrompt2.setVisibility(View.VISIBLE);
				txtTrackerViewValue1.setText("");
				txtTrackerViewPrompt1.setText("");
			}
			
		// The cast holds only because the parent of shadowTopAdjust is a LinearLayout; the top
		// margin set below depends on it.
		shadowTopAdjustParams =(LinearLayout.LayoutParams)shadowTopAdjust.getLayoutParams();
		// Four buckets: 240 and below, exactly 320, exactly 480, and every other width, for
		// example 360 or 720, which takes the last branch.
		if(GLOBAL.screenWidth<=240){
			shadowTopAdjustParams.topMargin= -1;shadowTopAdjust.setLayoutParams(shadowTopAdjustParams);
			txtTabTitle.setTextSize(GLOBAL.subTitleSize-8);
			txtTrackerViewValue.setTextSize(GLOBAL.subTitleSize-5);
			txtTrackerViewValue1.setTextSize(GLOBAL.subTitleSize-5);
			txtTrackerViewPrompt.setTextSize(GLOBAL.normalTextSize-7);
			txtTrackerViewPrompt1.setTextSize(GLOBAL.normalTextSize-7);
			txtGoalValue.setTextSize(GLOBAL.subTitleSize-7);
			txtGoal.setTextSize(GLOBAL.normalTextSize-7);
			txtTrackerViewDay.setTextSize(GLOBAL.normalTextSize-8);
			txtTrackerViewDate.setTextSize(GLOBAL.normalTextSize-5);
			setDayTextSize(GLOBAL.normalTextSize-7); 
			setSpaceHeight(GLOBAL.spaceHeight-15);
		}
		else if(GLOBAL.screenWidth==320){
			shadowTopAdjustParams.topMargin= 2;shadowTopAdjust.setLayoutParams(shadowTopAdjustParams);
			txtTabTitle.setTextSize(GLOBAL.subTitleSize-7);
			txtTrackerViewValue.setTextSize(GLOBAL.subTitleSize-3);
			txtTrackerViewValue1.setTextSize(GLOBAL.subTitleSize-3);
			txtTrackerViewPrompt.setTextSize(GLOBAL.normalTextSize-5);
			txtTrackerViewPrompt1.setTextSize(GLOBAL.normalTextSize-5);
			txtGoalValue.setTextSize(GLOBAL.subTitleSize-7);
			txtGoal.setTextSize(GLOBAL.normalTextSize-5);
			txtTrackerViewDay.setTextSize(GLOBAL.normalTextSize-5);
			txtTrackerViewDate.setTextSize(GLOBAL.normalTextSize); 
			setDayTextSize(GLOBAL.normalTextSize-5);
			setSpaceHeight(GLOBAL.spaceHeight-12);
		}
		else if(GLOBAL.screenWidth==480){
			shadowTopAdjustParams.topMargin= 6;shadowTopAdjust.setLayoutParams(shadowTopAdjustParams);
			txtTabTitle.setTextSize(GLOBAL.subTitleSize-7);
			txtTrackerViewValue.setTextSize(GLOBAL.subTitleSize-3);
			txtTrackerViewValue1.setTextSize(GLOBAL.subTitleSize-3);
			txtTrackerViewPrompt.setTextSize(GLOBAL.normalTextSize-5);
			txtTrackerViewPrompt1.setTextSize(GLOBAL.normalTextSize-5);
			txtGoalValue.setTextSize(GLOBAL.subTitleSize-7);
			txtGoal.setTextSize(GLOBAL.normalTextSize-5);
			txtTrackerViewDay.setTextSize(GLOBAL.normalTextSize-5);
			txtTrackerViewDate.setTextSize(GLOBAL.normalTextSize); 
			setDayTextSize(GLOBAL.normalTextSize-5);
			setSpaceHeight(GLOBAL.spaceHeight-5);
		}else{
			shadowTopAdjustParams.topMargin= 6;shadowTopAdjust.setLayoutParams(shadowTopAdjustParams);
			txtTabTitle.setTextSize(GLOBAL.subTitleSize-7);
			txtTrackerViewValue.setTextSize(GLOBAL.subTitleSize-3);
			txtTrackerViewValue1.setTextSize(GLOBAL.subTitleSize-3);
			txtTrackerViewPrompt.setTextSize(GLOBAL.normalTextSize-5);
			txtTrackerViewPrompt1.setTextSize(GLOBAL.normalTextSize-5);
			txtGoalValue.setTextSize(GLOBAL.subTitleSize-7);
			txtGoal.setTextSize(GLOBAL.normalTextSize-5);
			txtTrackerViewDay.setTextSize(GLOBAL.normalTextSize-5);
			txtTrackerViewDate.setTextSize(GLOBAL.normalTextSize); 
			setDayTextSize(GLOBAL.normalTextSize-5);
			setSpaceHeight(GLOBAL.spaceHeight-5);
		}
	}
	
	/**
	 * Paints all seven day circles with the plain off drawable, ids imgDay1 to imgDay7 found by
	 * name.
	 */
	void resetAllCircle(){
		ImageView objImg = new ImageView(this);
		for(int x=1 ; x < 8; x++){
			int id = this.getResources().getIdentifier("imgDay"+x,"id",this.getPackageName());
			objImg = (ImageView)findViewById(id);
			objImg.setBackgroundResource(R.drawable.circle_off);
		}
	}
	
	public void printRecords(){
		grabURL();
	}
	
	public void grabURL(){
		// A fresh task is created on every call because an AsyncTask instance can be executed only
		// once.
		new GrabURL().execute();
	}
	
	/**
	 * Reports whether any feed entry on selectedDate has a tracker value above 0. Only the part of
	 * the timestamp before the first space is used. Two dates match when their day, month and year
	 * are equal; feed dates are day/month/year and selectedDate is month/day/year.
	 */
	boolean isTrackerValueExist(String selectedDate){

		boolean flag = false;
		
		if(GLOBAL.objTrackerGoalHandler.feed.getList().size()>0){
			for(int x=0; x<GLOBAL.objTrackerGoalHandler.feed.getList().size(); x++){
				
				//Make sure only the same tracker value of a specific day
				
				String[] arrTemp = GLOBAL.objTrackerGoalHandler.feed.getList().get(x).getTrackerTimeStampDate().split(" ");				
				// Only the date part before the first space in the timestamp is split on slashes
				// into day, month and year.
				String[] arrValue2 = arrTemp[0].split("/");
				String[] arrValue1 = selectedDate.split("/");
				
				int intValue2 =0;
				int intValue1 =0;
				
				try{
					// Day 5, month 3, year Y gives Y*10000 + 3*100 + 5 = Y*10000 + 305.
					intValue2 = Integer.parseInt(arrValue2[2])*10000+Integer.parseInt(arrValue2[1])*100+Integer.parseInt(arrValue2[0]);
							
					// The selected date is month/day/year, so month 3, day 5, year Y builds the
					// same key as the feed date above and they match.
					intValue1 = Integer.parseInt(arrValue1[2])*10000+Integer.parseInt(arrValue1[0])*100+Integer.parseInt(arrValue1[1]);
					
				}catch (Exception e) { }
				
				// A parse failure leaves a value at 0, so a malformed date never matches.
				if(intValue1>0 && intValue2>0){
					if(intValue1 == intValue2){
						// This parseInt is outside the try, so a value that is not an integer
						// string throws to the caller.
						int iTrackVal = Integer.parseInt(GLOBAL.objTrackerGoalHandler.feed.getList().get(x).getTrackerValue());
						
						if(iTrackVal > 0){//Return true if there is a tracker value
							flag = true;
							break;
						}
					}
					
				}
			}
		}
		
		return flag;
		
	}
	
	
	/**
	 * Makes except the selected day and shows its indicator. It then repaints every circle: the
	 * selected one in the "on" variant and the other six plain or green, depending on whether
	 * their date has a value. Each isTrackerValueExist call scans the whole feed, so this is seven
	 * scans.
	 */
	void setDayOff(int except){
		GLOBAL.selectedTrackerDay = except;
		hideAllDayIndicator();
		resetDayIndicator(except);
		
		ImageView objImg = new ImageView(this);
		int id = this.getResources().getIdentifier("imgDay"+except,"id",this.getPackageName());
        objImg = (ImageView)findViewById(id);
        
        // except must be 1 to 7; it is converted to the 0-based week date index.
        if(isTrackerValueExist(GLOBAL.arrWeekDates.get(except-1))){//Days are 1-based, arrWeekDates is 0-based
        	objImg.setBackgroundResource(R.drawable.green_circle_on);
    	}else{
    		objImg.setBackgroundResource(R.drawable.circle_on);
		}
        System.out.println(objImg.getBackground().toString());
		for(int x=1 ; x < 8; x++){
			if(x != except){
				id = this.getResources().getIdentifier("imgDay"+x,"id",this.getPackageName());
		        objImg = (ImageView)findViewById(id);
		        if(isTrackerValueExist(GLOBAL.arrWeekDates.get(x-1))){
		        	objImg.setBackgroundResource(R.drawable.green_circle);
		    	}else{
		    		objImg.setBackgroundResource(R.drawable.circle_off);
				}
			}
		}
	}
	
	/**
	 * arrString needs at least two elements or the second setText throws.
	 */
	void printDate(String[] arrString){
		Log.d("DATE ::", ""+arrString);
		
		txtTrackerViewDay.setText(arrString[0]);
		txtTrackerViewDate.setText(arrString[1]);
	}
	
	/**
	 * One label per week date, taken from arrWeekDays at the same index; arrWeekDays must be at
	 * least as long, and there must be a txtDay view for each position.
	 */
	void printDays(){
		if(GLOBAL.arrWeekDates.size()>0){
			for(int x = 0; x < GLOBAL.arrWeekDates.size(); x++){
				int id = this.getResources().getIdentifier("txtDay"+(x+1),"id",this.getPackageName());
				RobotMediumTextView txtday = (RobotMediumTextView)findViewById(id);
				txtday.setText(GLOBAL.arrWeekDays.get(x).toString());
			}
	        
		}
	}
	
	/**
	 * Only adds green circles and never clears one, so callers reset the circles first. Needs
	 * seven week dates.
	 */
	public void drawGreenCircleForDayWithValue(){
		if(isTrackerValueExist(GLOBAL.arrWeekDates.get(0))){
			imgDay1.setBackgroundResource(R.drawable.green_circle);
		}
		
		if(isTrackerValueExist(GLOBAL.arrWeekDates.get(1))){
			imgDay2.setBackgroundResource(R.drawable.green_circle);
		}
		
		if(isTrackerValueExist(GLOBAL.arrWeekDates.get(2))){
			imgDay3.setBackgroundResource(R.drawable.green_circle);
		}
		
		if(isTrackerValueExist(GLOBAL.arrWeekDates.get(3))){
			imgDay4.setBackgroundResource(R.drawable.green_circle);
		}
		
		if(isTrackerValueExist(GLOBAL.arrWeekDates.get(4))){
			imgDay5.setBackgroundResource(R.drawable.green_circle);
		}
		
		if(isTrackerValueExist(GLOBAL.arrWeekDates.get(5))){
			imgDay6.setBackgroundResource(R.drawable.green_circle);
		}
		
		if(isTrackerValueExist(GLOBAL.arrWeekDates.get(6))){
			imgDay7.setBackgroundResource(R.drawable.green_circle);
		}
		

	}
	
	/**
	 * Both values are zeroed first, so a day with no matching entry shows 0. Dates are matched by
	 * the same day, month and year rule as isTrackerValueExist.
	 */
	private void diplayTrackerValueByTrackerDate(){					
			
			// Zeroed first so that a day with no matching entry shows 0.
			GLOBAL.trackerValue1ForSelectedDay =0;
			GLOBAL.trackerValueForSelectedDay =0;
		
		//Display trackervalue base on selected date
		
		if(GLOBAL.objTrackerGoalHandler.feed.getList().size()>0){
			for(int x=0; x<GLOBAL.objTrackerGoalHandler.feed.getList().size(); x++){
				
				//Make sure only the same tracker value of a specific day
				String[] arrTemp = GLOBAL.objTrackerGoalHandler.feed.getList().get(x).getTrackerTimeStampDate().split(" ");				
				String[] arrValue2 = arrTemp[0].split("/");
				String[] arrValue1 = GLOBAL.selectedTrackerDate.split("/");
				
				int intValue2 =0;
				int intValue1 =0;
				
				try{
					intValue2 = Integer.parseInt(arrValue2[2])*10000+Integer.parseInt(arrValue2[1])*100+Integer.parseInt(arrValue2[0]);
					
					intValue1 = Integer.parseInt(arrValue1[2])*10000+Integer.parseInt(arrValue1[0])*100+Integer.parseInt(arrValue1[1]);
					
				}catch (Exception e) { }
				
				if(intValue1>0 && intValue2>0){
					if(intValue1 == intValue2){
						// The first entry whose date matches wins, and the loop stops there.
						GLOBAL.trackerValueForSelectedDay = Integer.parseInt(GLOBAL.objTrackerGoalHandler.feed.getList().get(x).getTrackerValue());
						
						// The second value must also parse as an integer, or parseInt throws to
						// the caller.
						GLOBAL.trackerValue1ForSelectedDay =Integer.parseInt(GLOBAL.objTrackerGoalHandler.feed.getList().get(x).getTrackerValue2());
						break;
					}
				}
					
			}
		}
		
		txtTrackerViewValue.setText(String.valueOf(GLOBAL.trackerValueForSelectedDay));
		// The second value is shown only for the blood pressure tracker.
		if(GLOBAL.isTrackBloodPressureSelected){
			layoutPrompt2.setVisibility(View.VISIBLE);
			txtTrackerViewValue1.setText(String.valueOf(GLOBAL.trackerValue1ForSelectedDay));
		}
	}
	
	
	/**
	 * One listener is shared by every clickable view and dispatches on the view id.
	 */
	public View.OnClickListener listener = new View.OnClickListener() {
		public void onClick(View v) {
			// The arrows move the 1-based slideshow index by one step with wrap-around, then
			// redraw the current image and title.
			if(v.getId() == R.id.imgPrevious){
				f_slideshow(-1);
				printInspirationImage();
			}
			else if(v.getId() == R.id.imgNext){
				f_slideshow(1);
				printInspirationImage();
			}
			else if(v.getId() == R.id.trackerViewBtnBack){
				// Starts the home screen without finishing this activity.
				startActivity(new Intent(TrackerViewActivity.this, MyHomeActivity.class));
			}
			else if(v.getId() == R.id.tabHome  || v.getId() == R.id.tabLayoutHome ){
				startActivity(new Intent(TrackerViewActivity.this, MyHomeActivity.class));
			}
			else if(v.getId() == R.id.tabSettings  || v.getId() == R.id.tabLayoutSettings){
				startActivity(new Intent(TrackerViewActivity.this, SettingsActivity.class));
			}
			else if(v.getId() == R.id.tabAsk  || v.getId() == R.id.tabLayoutAsk){
				startActivity(new Intent(TrackerViewActivity.this, AllThreadsActivity.class));
			}
			else if(v.getId() == R.id.imgDay1){
				processDaySelection(1);
			}
			else if(v.getId() == R.id.imgDay2){
				processDaySelection(2);
			}
			else if(v.getId() == R.id.imgDay3){
				processDaySelection(3);
			}
			else if(v.getId() == R.id.imgDay4){
				processDaySelection(4);
			}
			else if(v.getId() == R.id.imgDay5){
				processDaySelection(5);
			}
			else if(v.getId() == R.id.imgDay6){
				processDaySelection(6);
			}
			else if(v.getId() == R.id.imgDay7){
				processDaySelection(7);
			}
			else if(v.getId() == R.id.imgBtnAdd){
				// The token is validated only when wifi is available; otherwise the login check
				// below uses the flag as it already stood.
				User myUser = new User();
				myUser.setUserToken(GLOBAL.userToken);						
				
				if(!myNetConn.isWifiConnectionAvailable(TrackerViewActivity.this)){
					alertMessage.showAlert(GLOBAL.netconnErrorMessage);
				}else{
					myUser.validateUserToken();
				}
				
				// Only a logged-in user reaches the update screen, which sets up a later
				// trackerupdate call.
				if(GLOBAL.isUserLoggedIn){
					
				startActivity(new Intent(TrackerViewActivity.this, TrackerUpdateActivity.class));
				
				} else {
					alertMessage.showActionableAlert(GLOBAL.tokenExpireMessage);
				}
				
			}
			
			else if(v.getId() == R.id.btnSignOut){
					try{
						
						// On YES the token is cleared, the logout status is stored for the user
						// found by name, and the splash screen starts. NO only closes the dialog,
						// and errors while building it are swallowed.
						new AlertDialog.Builder(TrackerViewActivity.this)
									        .setTitle(GLOBAL.applicationName)
									        .setMessage("Do you really want to sign out now?")
									        .setIcon(android.R.drawable.ic_dialog_alert)
									        .setPositiveButton("YES", new DialogInterface.OnClickListener() {
									        public void onClick(DialogInterface dialog, int whichButton) {
									            
									        	GLOBAL.userToken="";
									        	
									        	GLOBAL.isLoggedOut = true;
									        	
									        	myDB = new Database(TrackerViewActivity.this);
								        		
									        	long user_id = myDB.getUserIDByUserName(GLOBAL.userName);
								        		myDB.updateLogoutStatus(1, user_id);
								        		
								        		myDB.closeCursor();
								        		myDB.closeDatabase();
								        		
								        		
								        		
								        		startActivity(new Intent(TrackerViewActivity.this, SplashActivity.class));
									        }
									        }).setNegativeButton("NO", null)
									        .show();
						
					
					}catch (Exception e) {
					}
					
				}
				
			else if(v.getId() == R.id.imgTabInspiration){
				imgTabRewards.setTag("rewards_off");
				System.out.println("=====>"+imgTabInspiration.getTag());
				
				GLOBAL.OPTION_IMAGE_LOAD = GLOBAL.OPTION_IMAGE_INSPIRATION;
				// Acts only when this tab was off, so tapping the active tab again does nothing.
				if(imgTabInspiration.getTag().toString().equals("inspiration_off")){
					GLOBAL.IS_DEFAULT_REWARD_OR_INSPIRATION = GLOBAL.DEFAULT_INSPIRATION;
					
					imgTabInspiration.setBackgroundDrawable(getResources().getDrawable(R.drawable.inspiration_on));
					imgTabRewards.setBackgroundDrawable(getResources().getDrawable(R.drawable.rewards_off));
					
					imgTabInspiration.setTag("inspiration_on");					
					layoutMainInspiration.setVisibility(View.VISIBLE);
					layoutRewards.setVisibility(View.GONE);
					if(!myNetConn.isWifiConnectionAvailable(TrackerViewActivity.this)){
						alertMessage.showAlert(GLOBAL.netconnErrorMessage);
					} else {
						printInspirationImage();
					}
				}
			}else if(v.getId() == R.id.imgTabRewards){
				// Mirrors the inspiration handler: the other tag is cleared first, and this tab
				// acts only if it was off.
				imgTabInspiration.setTag("inspiration_off");
				System.out.println("=====>"+imgTabRewards.getTag());
				GLOBAL.OPTION_IMAGE_LOAD = GLOBAL.OPTION_IMAGE_INSPIRATION;
				if(imgTabRewards.getTag().toString().equals("rewards_off")){
					GLOBAL.IS_DEFAULT_REWARD_OR_INSPIRATION = GLOBAL.DEFAULT_REWARDS;
					
					imgTabInspiration.setBackgroundResource(R.drawable.inspiration_off);
					imgTabRewards.setBackgroundDrawable(getResources().getDrawable(R.drawable.rewards_on));
					imgTabRewards.setTag("rewards_on");
					layoutMainInspiration.setVisibility(View.GONE);
					layoutRewards.setVisibility(View.VISIBLE);
					if(!myNetConn.isWifiConnectionAvailable(TrackerViewActivity.this)){
						alertMessage.showAlert(GLOBAL.netconnErrorMessage);
					} else {
						printRewardImage();
					}
				}
			}
		}
	};
	
	
	/**
	 * Moves the 1-based index and wraps it into 1 to totalInspirationImages. With 4 images, 4 plus
	 * 1 gives 5, which wraps to 1; 1 minus 1 gives 0, which wraps to 4.
	 */
	void f_slideshow(int xflip){
		
		LinearLayout layoutPhotoFrame =(LinearLayout)findViewById(R.id.layoutPhotoFrame);
		
			layoutPhotoFrame.setBackgroundResource(R.drawable.photos);
			layoutPhotoFrame.setBackgroundResource(R.drawable.photo_frame);
			GLOBAL.inspirationImageIndex +=xflip;
			
			if(GLOBAL.inspirationImageIndex > totalInspirationImages){
				GLOBAL.inspirationImageIndex=1;
			}
			
			if(GLOBAL.inspirationImageIndex==0){
				GLOBAL.inspirationImageIndex= totalInspirationImages;
			}
		
	}
	
	
	/**
	 * Makes all seven indicators, imgDayIndicator1 to 7, invisible.
	 */
	void hideAllDayIndicator(){
		ImageView objImg;
		for(int x=1 ; x < 8; x++){
			int id = this.getResources().getIdentifier("imgDayIndicator"+x,"id",this.getPackageName());
			objImg = (ImageView)findViewById(id);
			objImg.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Shows only the indicator for except; a value outside 1 to 7 shows none. Callers hide all
	 * indicators first.
	 */
	void resetDayIndicator(int except){		
		for(int x=1 ; x < 8; x++){
			if(x == except){
				int id = this.getResources().getIdentifier("imgDayIndicator"+x,"id",this.getPackageName());
				ImageView objImg = (ImageView)findViewById(id);
				objImg.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Central day switch used by taps, onCreate and GrabURL. It stores the day and date as both
	 * selected and latest, updates the value text and the date header, then repaints the circles.
	 */
	void processDaySelection(int day){
		//Get the date string based on what day selected --- day is the number, for example if user press the 5th day return the 5th date of "arrWeekDates"
		GLOBAL.selectedTrackerDate= GLOBAL.arrWeekDates.get(day-1);
		GLOBAL.latestTrackerDate=GLOBAL.selectedTrackerDate;
		GLOBAL.latestTrackerDay = day;
		GLOBAL.selectedTrackerDay = day;
		
		// Must run after selectedTrackerDate is set because it reads that global.
		diplayTrackerValueByTrackerDate();
		
		arrDateString = GLOBAL.returnSelectedDate(GLOBAL.selectedTrackerDate);
		printDate(arrDateString);
		
		// setDayOff repaints all seven circles, including the selected one.
		setDayOff(day);
		
		if(isTrackerValueExist(GLOBAL.selectedTrackerDate)){
			
	    	int id = this.getResources().getIdentifier("imgDay"+day,"id",this.getPackageName());
			ImageView objImg = (ImageView)findViewById(id);
	    	objImg.setBackgroundResource(R.drawable.green_circle_on);
		}
	}
	
	/**
	 * Shows only the first reward. Every "mobile" in its path is replaced with a density folder
	 * chosen by screen width.
	 */
	void printRewardImage(){
		imageReward.setVisibility(View.INVISIBLE);
		if(GLOBAL.objRewardsHandler.feed.getList().size()>0){
			imageReward.setVisibility(View.VISIBLE);
			System.out.print(GLOBAL.objRewardsHandler.feed.getList().get(0).getRewardImagePath().toString());
			if(!myNetConn.isWifiConnectionAvailable(this)){
				alertMessage.showAlert(GLOBAL.netconnErrorMessage);
			}else{
				// 240 becomes mobile/ldpi, 320 mobile/mdpi, 480 mobile/hdpi and any other width
				// mobile/xhdpi; a path segment mobile/x.png becomes mobile/mdpi/x.png at width
				// 320.
				if(GLOBAL.screenWidth==240){
					slideviewImageLoader.DisplayInspirationImage(GLOBAL.objRewardsHandler.feed.getList().get(0).getRewardImagePath().toString().replace("mobile", "mobile/ldpi").toString(), imageReward);
				}else if(GLOBAL.screenWidth==320){
					slideviewImageLoader.DisplayInspirationImage(GLOBAL.objRewardsHandler.feed.getList().get(0).getRewardImagePath().toString().replace("mobile", "mobile/mdpi").toString(), imageReward);
				}
				else if(GLOBAL.screenWidth==480){
					slideviewImageLoader.DisplayInspirationImage(GLOBAL.objRewardsHandler.feed.getList().get(0).getRewardImagePath().toString().replace("mobile", "mobile/hdpi").toString(), imageReward);
				}else {
					slideviewImageLoader.DisplayInspirationImage(GLOBAL.objRewardsHandler.feed.getList().get(0).getRewardImagePath().toString().replace("mobile", "mobile/xhdpi").toString(), imageReward);
					
				}
			}
		}
	}
	/**
	 * Starts in the empty state, with the panel hidden and the fallback title shown, and swaps to
	 * the image only when the feed has entries.
	 */
	void printInspirationImage(){
		layoutInspiration.setVisibility(View.INVISIBLE);
		inspirationSecondImageTitle.setVisibility(View.VISIBLE);
		System.out.println("INSPIRATION IMAGE INDEX :"+ GLOBAL.inspirationImageIndex+"/"+GLOBAL.objInspirationHandler.feed.getList().size());
		if(GLOBAL.objInspirationHandler.feed.getList().size()>0){
			layoutInspiration.setVisibility(View.VISIBLE);
			inspirationSecondImageTitle.setVisibility(View.GONE);
			inspirationImageTitle.setTypeface(robotMedium, Typeface.BOLD);
			inspirationSecondImageTitle.setTypeface(robotMedium, Typeface.BOLD);
			inspirationImageTitle.setTextSize(17);
			inspirationSecondImageTitle.setTextSize(17);
			
			// Values of 1 or less become 1; the upper bound is kept by the wrap in f_slideshow.
			if(GLOBAL.inspirationImageIndex<=1)
				GLOBAL.inspirationImageIndex =1;
			
				// The index is 1-based, so the entry read is index-1.
				inspirationImageTitle.setText(GLOBAL.objInspirationHandler.feed.getList().get(GLOBAL.inspirationImageIndex-1).getInspirationImageTitle());
				
				if(!myNetConn.isWifiConnectionAvailable(this)){
					alertMessage.showAlert(GLOBAL.netconnErrorMessage);
				}else{
					slideviewImageLoader.DisplayInspirationImage(GLOBAL.objInspirationHandler.feed.getList().get(GLOBAL.inspirationImageIndex-1).getInspirationImagePath(), imageInspiration);
				}
		}
	}
	
	/**
	 * Registers the broadcast receiver and reads the stored GCM ID; when it is empty, a
	 * registration request is started. checkDevice and checkManifest throw when the device or
	 * manifest does not meet GCM needs, and onCreate does not catch that.
	 */
	void registerDeviceForNotification(){
		GCMRegistrar.checkDevice(this);
		GCMRegistrar.checkManifest(this);

		registerReceiver(mHandleMessageReceiver,new IntentFilter("com.eltevo.wellbeingplus.DISPLAY_MESSAGE"));
		
		// Must be read after the receiver is registered; getRegistrationId gives an empty string
		// when the app is not yet registered.
		GLOBAL.deviceRegistrationID = GCMRegistrar.getRegistrationId(this);
		// register only starts the request, so the global ID stays empty for the rest of this
		// call.
		if (GLOBAL.deviceRegistrationID.equals("")) {
	        // Automatically registers application on startup.
	        GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");
	    }
	}
	
	/**
	 * Wakes the device briefly when a message broadcast arrives; the wake lock is released right
	 * after it is acquired.
	 */
	private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
	    @Override
	    public void onReceive(Context context, Intent intent) {
	        // The message text is read and dropped; the intent must carry extras or this throws.
	        intent.getExtras().getString("message");
	        // Waking up mobile if it is sleeping
	        WakeLocker.acquire(getApplicationContext());

	        // Releasing wake lock
	        WakeLocker.release();
	    }
	};
	
	 /**
	  * Back or Home ends the whole process; System.exit does not return.
	  */
	 @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
	            System.exit(0);finish();
	        }else if ((keyCode == KeyEvent.KEYCODE_HOME)) {
	            System.exit(0);finish();
	        }
	        return super.onKeyDown(keyCode, event);
	    }
	 
	   /**
	    * Cancels the register task if one was set, then unregisters the receiver.
	    */
	   @Override
		protected void onDestroy() {
			if (mRegisterTask != null) {
	            mRegisterTask.cancel(true);
	        }
			
			// Both calls sit in the try so that failures, for example a receiver that is not
			// registered, are logged instead of thrown.
			try{
				unregisterReceiver(mHandleMessageReceiver);
		        GCMRegistrar.onDestroy(this);
			}catch (Exception e) {Log.e("UnRegister Receiver Error", "> " + e.getMessage());} 
			super.onDestroy();
		}
		
	   @Override
		protected void onResume() {
			super.onResume();
		}
	  
	/**
	 * Loads the tracker feed. onPreExecute shows a blocking dialog, doInBackground makes the
	 * network call, and onPostExecute on the UI thread parses the reply, fills the texts and
	 * selects a day.
	 */
	private class GrabURL extends AsyncTask<String, Void, Void> {
		

		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before the worker: hides the second prompt and clears the
			// circles while loading.
			layoutPrompt2.setVisibility(View.GONE);
			resetAllCircle();
			try{ 
				 if(mProgressDialog == null){
					 mProgressDialog = new ProgressDialog(TrackerViewActivity.this);
					 }
				 	mProgressDialog.setMessage("Loading..."); 
				 	mProgressDialog.setCancelable(false);
				 	mProgressDialog.setCanceledOnTouchOutside(false);mProgressDialog.show();
				 }catch (Exception e){}
		}

		@Override
		protected Void doInBackground(String... urls) {
				try{ 
						//validate user token
					User myUser = new User();
					myUser.setUserToken(GLOBAL.userToken);						
					
					if(!myNetConn.isWifiConnectionAvailable(TrackerViewActivity.this)){
						alertMessage.showAlert(GLOBAL.netconnErrorMessage);
					}else{
						myUser.validateUserToken();
					}
					// The login flag is read after validation, so an expired token skips both
					// requests.
					if(GLOBAL.isUserLoggedIn){
						
						if(!myNetConn.isWifiConnectionAvailable(TrackerViewActivity.this)){
							alertMessage.showAlert(GLOBAL.netconnErrorMessage);
						}else{
							 // Update mode posts the value from TrackerUpdateActivity with an
							 // empty second value; otherwise the tracker is fetched by id. The log
							 // lines mask the token as ***.
							 if(GLOBAL.areYouUpdatingTrackerGoalData){
								 Log.d("URL PARSE :", GLOBAL.HWYBaseURL+"/trackerupdate?" + "token=***"
											+ "&trackerid="+GLOBAL.selectedTrackerID+
											"&timestamp=" + GLOBAL.returnTimestamp()+
											"&value="+TrackerUpdateActivity.trackerValue+
											"&value2=");
								 
								 GLOBAL.returnJSON(GLOBAL.HWYBaseURL+"/trackerupdate?" + "token="+GLOBAL.userToken
											+ "&trackerid="+GLOBAL.selectedTrackerID+
											"&timestamp=" + GLOBAL.returnTimestamp()+
											"&value="+TrackerUpdateActivity.trackerValue+
											"&value2=");
								 
							 } else {
							
									Log.d("areYouUpdatingTrackerGoalData :", GLOBAL.HWYBaseURL+"/tracker/"+GLOBAL.selectedTrackerID+"?"+ "token=***");
									 GLOBAL.returnJSON(GLOBAL.HWYBaseURL+"/tracker/"+GLOBAL.selectedTrackerID+"?"+ "token="+GLOBAL.userToken);
							 }
						}
						
					} else {
						alertMessage.showActionableAlert(GLOBAL.tokenExpireMessage);
					}
					
				}catch(Exception e){
					Error = e.getMessage();
				}
			
			return null;
		}

		/**
		 * Sentinel strings in GLOBAL.strJSONMessage mark network failures. Only other content is
		 * parsed, and it replaces the handler, so on a failure the previous feed stays in place.
		 */
		@Override
		protected void onPostExecute(Void unused) {
			try{
				 
				if(GLOBAL.strJSONMessage.equals("UNKNOWN_HOST")){
					alertMessage.showAlert("Unable to connect to host....");
				}else if(GLOBAL.strJSONMessage.equals("CONNECTION_TIMEOUT")){alertMessage.showAlert("Error Occured. Please try again....");
				}else if(GLOBAL.strJSONMessage.equals("ERROR")){alertMessage.showAlert("Error Occured. Please try again....");
				}else{ // download done
					
					// A new handler is built for each successful reply, so entries from an older
					// load are not mixed in.
					GLOBAL.objTrackerGoalHandler = new TrackerGoalFeedHandler();
					jsonObject = new JSONObject(GLOBAL.strJSONMessage.toString());
					GLOBAL.objTrackerGoalHandler.parseTrackerGoalFeed(jsonObject);
				}
				 if (mProgressDialog != null && mProgressDialog.isShowing()) {
			            mProgressDialog.dismiss();
				 }
				 if(Error!=null) {
					 Toast.makeText(TrackerViewActivity.this, Error, Toast.LENGTH_LONG).show();
				 } else {
					 
					 // With an empty feed, get(0) throws here. The catch below then shows an error
					 // and goes on to the circle redraw and day selection.
					 Log.d("DATA SIZE ::", GLOBAL.objTrackerGoalHandler.feed.getList().size()+GLOBAL.objTrackerGoalHandler.feed.getList().get(0).getTrackerPrompt());
		
					 // Titles over 20 characters keep 18 plus "...", so a 25-character title
					 // becomes 21 characters.
					 String strTitle = GLOBAL.objTrackerGoalHandler.feed.getList().get(0).getTrackerName().toString();
					 
					 if(strTitle.length()>20)
						 strTitle = strTitle.substring(0, 18)+"...";
					 
					// Prompts over 20 characters keep 17 plus "...", for exactly 20 characters.
					String strPrompt = GLOBAL.objTrackerGoalHandler.feed.getList().get(0).getTrackerPrompt().toString();
					
					if(strPrompt.length()>20)
						strPrompt = strPrompt.substring(0, 17)+"...";
					
					 if(GLOBAL.objTrackerGoalHandler.feed.getList().size()>0){
						 txtTabTitle.setText(" "+strTitle+" ");
						 txtGoalDescription.setText(GLOBAL.objTrackerGoalHandler.feed.getList().get(0).getTrackerDescription()+ " ");
						 txtTrackerViewPrompt.setText(""+GLOBAL.objTrackerGoalHandler.feed.getList().get(0).getTrackerPrompt());
						 txtGoalValue.setText(" "+GLOBAL.objTrackerGoalHandler.feed.getList().get(0).getTrackerTargetValue());
						 
						 if(GLOBAL.isTrackBloodPressureSelected){
							 layoutPrompt2.setVisibility(View.VISIBLE);
							 txtTrackerViewValue1.setText(" "+GLOBAL.objTrackerGoalHandler.feed.getList().get(0).getTrackerValue2());
							 txtTrackerViewPrompt1.setText(""+GLOBAL.objTrackerGoalHandler.feed.getList().get(0).getTrackerPrompt2());
						 }
					 }
						 
					 
				    
					 // Order matters: clear the circles, work out the selected day's values, then
					 // add green circles for days that have values.
					 resetAllCircle();
					 diplayTrackerValueByTrackerDate();
					 drawGreenCircleForDayWithValue();
				 }

			}catch(Exception e){
				if (mProgressDialog != null && mProgressDialog.isShowing()) mProgressDialog.dismiss();
				alertMessage.showAlert("Error Occured. Please try again....");
			}
			
			// Runs after the try or the catch, so the circles are drawn from whichever feed is
			// current.
			drawGreenCircleForDayWithValue();
			
			
			// After a recent update, the last chosen day is restored instead of the default.
			if(GLOBAL.isTrackerDataUpdatedRecently){
			
				// A day of 0 or less falls back to 7.
				if(GLOBAL.latestTrackerDay<=0)GLOBAL.latestTrackerDay=7;
				
				// Converts the 1-based day to its week date.
				GLOBAL.latestTrackerDate = GLOBAL.arrWeekDates.get(GLOBAL.latestTrackerDay-1);
				
				System.out.println("RECENT SELECTED DAY :"+GLOBAL.latestTrackerDay);
				System.out.println("RECENT SELECTED DATE :"+GLOBAL.latestTrackerDate);
				
				arrDateString = GLOBAL.returnSelectedDate(GLOBAL.latestTrackerDate);//Display selected Date
				printDate(arrDateString);
				processDaySelection(GLOBAL.latestTrackerDay);
				
				int id = getResources().getIdentifier("imgDay"+GLOBAL.latestTrackerDay,"id",getPackageName());
		        ImageView objImg = (ImageView)findViewById(id);
				if(isTrackerValueExist(GLOBAL.arrWeekDates.get(6))){
		    		objImg.setBackgroundResource(R.drawable.green_circle_on);
		    	}
				
				// setDayOff repaints all seven circles for the restored day, and the selected date
				// and values are then set again to match it.
				setDayOff(GLOBAL.latestTrackerDay);
				GLOBAL.selectedTrackerDate = GLOBAL.latestTrackerDate;
				diplayTrackerValueByTrackerDate();
			
			}else{
				// Without a recent update, day 7 is selected by default.
				int id = getResources().getIdentifier("imgDay7","id",getPackageName());//Set sunday to default
		        ImageView objImg = (ImageView)findViewById(id);
		        processDaySelection(7);
		        if(isTrackerValueExist(GLOBAL.arrWeekDates.get(6))){
		    		objImg.setBackgroundResource(R.drawable.green_circle_on);
		    	}
				// Pins the selected date to the seventh week date before its values are shown
				// again.
				GLOBAL.selectedTrackerDate = GLOBAL.arrWeekDates.get(6);//Set sunday to default				
				diplayTrackerValueByTrackerDate();
			}
		}
	}
	
	
}
