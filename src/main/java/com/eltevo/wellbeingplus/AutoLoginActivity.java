/*
 * Splash screen that logs the saved user back in and preloads data before opening MyHomeActivity.
 * onCreate sizes the layout from the screen width, sets up GCM registration and a message
 * receiver, and creates the database tables; with Wi-Fi it starts initServiceProviderTask. That
 * task sends the first saved user's credentials and device token to /registerdevice, then
 * validates the reply and stores the token, and on success starts initAllAsyncTask.
 * initAllAsyncTask fetches the rewards, inspirations and trackers feeds in turn, checking the
 * token before each, then opens the home screen. Every step passes data through GLOBAL fields,
 * chiefly strJSONMessage, which each GLOBAL.returnJSON call overwrites, so each parse must
 * directly follow its own request.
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
import android.widget.SlidingDrawer;
import android.widget.Spinner;

import com.google.android.gcm.GCMRegistrar;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONObject;

public class AutoLoginActivity extends Activity{

	static boolean isTaskCompleted = false;
	String strServiceProviderName;
	
	/**
	 * Shared by both tasks: the first task creates it lazily and the second reuses the same
	 * dialog, only changing its message.
	 */
	ProgressDialog mProgressDialog;
	
	Database myDB;
	
	Typeface robotMedium;
	
	DisplayMetrics displaymetrics;
	
	EditText txtServiceProvider, txtUserName, txtPassword;
	Spinner listServiceProviders;
	Button btnSubmit;
	
	SlidingDrawer slidingDrawer = null;
	Button slidingDrawerHandler;
	
	Typeface throwmyhairup;
	
	MyNetConnection myNetConn;
	/**
	 * Reused by every response parse in both tasks; it holds whatever was parsed last.
	 */
	JSONObject jsonObject = null;
	AlertMessage alertMessage;

	
	int position = 0;
	/**
	 * Set from the database lookup after a successful login; the token and logout updates run only
	 * when it is above 0.
	 */
	long _userID = 0;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView in initScreen, since Android rejects window features
        // requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		// initScreen reads these values to pick image heights and text sizes.
		GLOBAL.screenWidth = displaymetrics.widthPixels;
		GLOBAL.screenHeight = displaymetrics.heightPixels;
		

		GLOBAL.areYouUpdatingTrackerGoalData = false;
		myNetConn = new MyNetConnection();
		alertMessage = new AlertMessage(this);
		
		// If a font asset fails to load, the exception is ignored and the Typeface fields stay
		// null.
		try{
		
			robotMedium = Typeface.createFromAsset(getAssets(), "fonts/robotomedium.ttf");
			throwmyhairup  = Typeface.createFromAsset(getAssets(), "fonts/throwmyhandsupintheair.ttf");
		
		}catch(Exception e){}
		
		initScreen();

		registerDeviceForNotification();
		
		// A second attempt is made when the ID is still empty or whitespace only.
		if(GLOBAL.deviceRegistrationID.equals("") || GLOBAL.deviceRegistrationID.trim() == null || GLOBAL.deviceRegistrationID.matches("^\\s*$")){registerDeviceForNotification();}
	
		
		try{
			
			// Tables are created and the connection closed before the login task starts, because
			// that task opens its own Database instance.
			myDB = new Database(this);
			myDB.createAllTable();
			myDB.closeCursor();
			myDB.closeDatabase();
			
			// Without Wi-Fi only an alert is shown, and the login chain never starts.
			if(!myNetConn.isWifiConnectionAvailable(this)){
				
				alertMessage.showAlert(GLOBAL.netconnErrorMessage);
			
			}else{
				
				startValidatingUserInfo();
				
			}
		}catch(Exception e){}
	
	}
	
	/**
	 * Checks the device and manifest for GCM, listens for the app's DISPLAY_MESSAGE broadcast, and
	 * loads the stored registration ID into GLOBAL.deviceRegistrationID. register only starts
	 * registration; this method does not read the ID back afterwards, so
	 * GLOBAL.deviceRegistrationID stays empty for the rest of this call.
	 */
	void registerDeviceForNotification(){


		// ***********************NOTIFICATION BLOCK START*********************************************************************
		
		// Make sure the device has the proper dependencies.
		GCMRegistrar.checkDevice(this);

		// Make sure the manifest was properly set.
		GCMRegistrar.checkManifest(this);

		registerReceiver(mHandleMessageReceiver, new IntentFilter("com.eltevo.wellbeingplus.DISPLAY_MESSAGE"));

		// Get GCM registration id
		GLOBAL.deviceRegistrationID = GCMRegistrar.getRegistrationId(this);

		// Check if regid already presents
		if (GLOBAL.deviceRegistrationID.equals("")) {

			// Register with GCM
			GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");

		} else {

			// The returned flag is not stored; the call has no effect on the flow here.
			GCMRegistrar.isRegisteredOnServer(this);
		}
		
		// *****************************NOTIFICATION BLOCK END*************************************************************************

		
	}

	
	/**
	 * Sets the height of views viewGap_4 through viewGap_8, five views, by looking up each ID by
	 * name at run time. The current layout must contain every one of these IDs, because
	 * findViewById returns null for an ID it does not hold.
	 */
	void setSpaceHeight(int height)
	{
		
		int iNumElements = 9;
		
		View view = new View(this);
		
		for(int i = 4; i < iNumElements; i++){
			
			String viewName = "viewGap_"+ i;
			
			int resource = getResources().getIdentifier(viewName, "id", 
					getPackageName());
			
			view= findViewById(resource);  
			
			view.getLayoutParams().height = height;
		
		}
		
	}

	/**
	 * Same lookup by name as setSpaceHeight, but for viewGap_9 through viewGap_19, eleven views.
	 */
	void setSpaceHeightInSlider(int height)
	{
		
		int iNumElements = 20;
		
		View view = new View(this);
		
		for(int i = 9; i < iNumElements; i++){
			
			String viewName = "viewGap_"+ i;
			
			int resource = getResources().getIdentifier(viewName, "id", 
					getPackageName());
			
			view= findViewById(resource);  
			
			view.getLayoutParams().height = height;

		}
		
	}

	/**
	 * Sets the text size of slidingText2 and slidingText3 only; both must be RobotMediumTextView
	 * in the current layout or the cast fails.
	 */
	void setSlidingTextSize(int isize)
	{
		int iNumElements = 4;
		
		RobotMediumTextView slidingText = new RobotMediumTextView(this);
		
		for(int i = 2; i < iNumElements; i++){
			
			String sliderText = "slidingText"+ i;
			
			int resource = getResources().getIdentifier(sliderText, "id", 
					getPackageName());
			
			slidingText = (RobotMediumTextView)findViewById(resource);  
		
			slidingText.setTextSize(isize);
		}
	}
	
	/**
	 * Loads the splash layout and scales it by GLOBAL.screenWidth, which onCreate must set first.
	 */
	public void initScreen(){
				
		setContentView(R.layout.splash);
		
		ImageView imgTop = (ImageView)findViewById(R.id.imageView1);

		RobotBlackTextView textView1 = (RobotBlackTextView)findViewById(R.id.textView1);
		RobotMediumTextView textView2 = (RobotMediumTextView)findViewById(R.id.textView2);
		
		// Top image height buckets: width up to 240 gives 120, 241 to 320 gives 133, wider gives
		// 266; for example, a 720-pixel screen gets 266.
		if(GLOBAL.screenWidth <= 240){
			
			imgTop.getLayoutParams().height = 120;

		}else if(GLOBAL.screenWidth > 240 && GLOBAL.screenWidth <= 320){
			
			imgTop.getLayoutParams().height = 133;
			
		}else {
			
			imgTop.getLayoutParams().height = 266;
			
		}
		
		
		// Only widths of 240 or less get the smaller text (normal size minus 4 and minus 5); the
		// 320, 480 and other branches all use minus 2 and minus 3.
		if(GLOBAL.screenWidth <= 240){
			
			textView1.setTextSize(GLOBAL.normalTextSize-4);
			textView2.setTextSize(GLOBAL.normalTextSize-5);
				
		}else if (GLOBAL.screenWidth == 320){
			
			textView1.setTextSize(GLOBAL.normalTextSize-2);
			textView2.setTextSize(GLOBAL.normalTextSize-3);
						
		}else if (GLOBAL.screenWidth == 480){
			
			textView1.setTextSize(GLOBAL.normalTextSize-2);
			textView2.setTextSize(GLOBAL.normalTextSize-3);
			
		}else{
			
			textView1.setTextSize(GLOBAL.normalTextSize-2);
			textView2.setTextSize(GLOBAL.normalTextSize-3);
			
		}
				
	}
	
	/**
	 * Scans the provider list for an entry with this ID and the configured server type, then
	 * copies its base and image URLs into GLOBAL. The loop does not stop at the first match, so
	 * the last matching entry wins; with no match the URLs stay unchanged.
	 */
	void setServiceProvideInfo(long provider_id){
		
		if(GLOBAL.arrServiceProviderFullDetails.size() > 0)
		{
			for(int k = 0; k < GLOBAL.arrServiceProviderFullDetails.size(); k++)
			{
				if(provider_id == GLOBAL.arrServiceProviderFullDetails.get(k).providerID && GLOBAL.arrServiceProviderFullDetails.get(k).serverType.equals(GLOBAL.SERVER_TYPE_UAT_PROD_DEV))
				{
					GLOBAL.HWYBaseURL = GLOBAL.arrServiceProviderFullDetails.get(k).baseURL;
					GLOBAL.HWYImageBaseURL = GLOBAL.arrServiceProviderFullDetails.get(k).baseImageURL;
					Log.d("HWYBaseURL :", GLOBAL.HWYBaseURL);
					Log.d("HWYImageBaseURL :", GLOBAL.HWYImageBaseURL);
				}
				
			}
		
		}
	}
	
	///////////////******************* FOR ALL ASYNC TASKS **********************//////////
	public void startValidatingUserInfo(){		
		// AsyncTask must be created and executed on the UI thread; onCreate calls this there.
		new initServiceProviderTask().execute();
	}
	
	public void startAllAsynkTask(){
		
		try{
			
			// Called from initServiceProviderTask.onPostExecute, which runs on the UI thread as
			// execute requires.
			new initAllAsyncTask().execute();
		
		}catch(Exception e){}
		
	}
	
	/**
	 * Blocks the calling thread for one second; it is only called from doInBackground, so it
	 * pauses the worker between feed requests rather than the UI.
	 */
	public void setDelay(){
		
		try {
			
			Thread.sleep(1000);
		
		} catch (InterruptedException e) {
			
			e.printStackTrace();
		
		}
	
	}
	
	
	//*******************All ASYNC Task STARTS***********************************
	
	private class initAllAsyncTask extends AsyncTask<Integer, Void, Void> {



		private final ReentrantLock lock = new ReentrantLock();
	    private final Condition tryAgain = lock.newCondition();
	    private volatile boolean finished = false;
		
		
		// can use UI thread here
		protected void onPreExecute() {
			
			super.onPreExecute();

			try{
						
				// The dialog already exists when the login task ran first; only its message
				// changes.
				if (mProgressDialog == null) {
					
					mProgressDialog = new ProgressDialog(AutoLoginActivity.this);
				
				}
				
				mProgressDialog.setMessage("Loading...");
				// Back cannot dismiss the dialog while the feeds load.
				mProgressDialog.setCancelable(false);
				mProgressDialog.setCanceledOnTouchOutside(false);
				mProgressDialog.show();
			
			}catch(Exception e){}
		
		}

		protected void onProgressUpdate(Integer... progress) {


		}

		/**
		 * Runs token check, rewards, token check, inspirations, token check, trackers, each stage
		 * nested inside the previous login check. So a token rejected midway stops the chain and
		 * shows the expiry alert.
		 */
		@Override
		protected Void doInBackground(Integer... integers) {
			
				try{

					User myUser = new User();
					
					
					// The token stored by the login task's onPostExecute; the branches below
					// depend on GLOBAL.isUserLoggedIn as left by validateUserToken.
					myUser.setUserToken(GLOBAL.userToken);

					if(!myNetConn.isWifiConnectionAvailable(AutoLoginActivity.this)){
						
						alertMessage.showAlert(GLOBAL.netconnErrorMessage);
					
					}else{
						
						myUser.validateUserToken();
					
					}
					
		
					// As long as this value is true user can login successfully
					if(GLOBAL.isUserLoggedIn){
						
						if(!myNetConn.isWifiConnectionAvailable(AutoLoginActivity.this)){
							
							alertMessage.showAlert(GLOBAL.netconnErrorMessage);
						
						}else{
							
							// Requests the rewards feed with images sized 220; the reply lands in
							// GLOBAL.strJSONMessage.
							GLOBAL.returnJSON(GLOBAL.HWYBaseURL + "/rewards?token=" + GLOBAL.userToken + "&imageSize=220");
						
						}
		
						
						// GLOBAL.returnJSON reports failures as the strings UNKNOWN_HOST,
						// CONNECTION_TIMEOUT or ERROR in place of a body; anything else is treated
						// as JSON.
						if(GLOBAL.strJSONMessage.equals("UNKNOWN_HOST")){
							
							alertMessage.showAlert("Unable to connect to host....");
						
						}else if(GLOBAL.strJSONMessage.equals("CONNECTION_TIMEOUT")){
							
							alertMessage.showAlert("Error Occured. Please try again....");

						}else if(GLOBAL.strJSONMessage.equals("ERROR")){
							
							alertMessage.showAlert("Error Occured. Please try again....");

						}else{
							GLOBAL.objRewardsHandler = new RewardsFeedHandler();

							jsonObject = new JSONObject(GLOBAL.strJSONMessage.toString());
							
							GLOBAL.objRewardsHandler.parseRewardsFeed(jsonObject);
							
							// One-second pause before the next token check and request.
							setDelay();
						}
		
						
						if(!myNetConn.isWifiConnectionAvailable(AutoLoginActivity.this)){
							
							alertMessage.showAlert(GLOBAL.netconnErrorMessage);
						
						}else{
							
							myUser.validateUserToken();
						
						}
						
						if(GLOBAL.isUserLoggedIn){

							if(!myNetConn.isWifiConnectionAvailable(AutoLoginActivity.this)){
								
								alertMessage.showAlert(GLOBAL.netconnErrorMessage);
							
							}else{
								
								// Same sentinel checks and parse as the rewards feed, this time
								// into the inspiration handler.
								GLOBAL.returnJSON(GLOBAL.HWYBaseURL + "/inspirations?token=" + GLOBAL.userToken);
							
							}
							
							if(GLOBAL.strJSONMessage.equals("UNKNOWN_HOST")){
								
								alertMessage.showAlert("Unable to connect to host....");
							
							}else if(GLOBAL.strJSONMessage.equals("CONNECTION_TIMEOUT")){
								
								alertMessage.showAlert("Error Occured. Please try again....");
							
							}else if(GLOBAL.strJSONMessage.equals("ERROR")){
								
								alertMessage.showAlert("Error Occured. Please try again....");
							
							}else{

								GLOBAL.objInspirationHandler = new InspirtationFeedHandler();
								jsonObject = new JSONObject(GLOBAL.strJSONMessage.toString());
								
								GLOBAL.objInspirationHandler.parseInspirationFeed(jsonObject);
								setDelay();
							}
							
							
							
							if(!myNetConn.isWifiConnectionAvailable(AutoLoginActivity.this)){
								
								alertMessage.showAlert(GLOBAL.netconnErrorMessage);
							
							}else{
								
								myUser.validateUserToken();
							
							}//network status
							
							
							if(GLOBAL.isUserLoggedIn){

								if(!myNetConn.isWifiConnectionAvailable(AutoLoginActivity.this)){
									
									alertMessage.showAlert(GLOBAL.netconnErrorMessage);
								
								}else{
									
									// Unlike the two earlier feeds, the sentinel checks here sit
									// inside the Wi-Fi branch, and no delay follows the parse.
									GLOBAL.returnJSON(GLOBAL.HWYBaseURL + "/trackers?token=" + GLOBAL.userToken);

									
									if(GLOBAL.strJSONMessage.equals("UNKNOWN_HOST")){
										
										alertMessage.showAlert("Unable to connect to host....");
									
									}else if(GLOBAL.strJSONMessage.equals("CONNECTION_TIMEOUT")){
										
										alertMessage.showAlert("Error Occured. Please try again....");
									
									}else if(GLOBAL.strJSONMessage.equals("ERROR")){
										
										alertMessage.showAlert("Error Occured. Please try again....");
									
									}else{

										GLOBAL.objTrackerHandler = new TrackerFeedHandler();
										jsonObject = new JSONObject(GLOBAL.strJSONMessage.toString());
										
										GLOBAL.objTrackerHandler.parseTrackerFeed(jsonObject);
																		
									}
								}
								
							}else{
	
								// Each nesting level ends with the same actionable expiry alert
								// when the token is no longer valid.
								alertMessage.showActionableAlert(GLOBAL.tokenExpireMessage);
		
							}
																								
						}else{
							
							alertMessage.showActionableAlert(GLOBAL.tokenExpireMessage);

						}
										
					}else{

						alertMessage.showActionableAlert(GLOBAL.tokenExpireMessage);

					}
		
				}catch(Exception e){
				}
				
				return null;
		}

		public void terminateTask(){
			lock.unlock();
		}

		/**
		 * Runs on the UI thread after the feeds: it dismisses the dialog, checks the token once
		 * more, and opens the home screen only if the user is still logged in.
		 */
		protected void onPostExecute(final Void result) {
			
			super.onPostExecute(result);
			
			try {
				 if (mProgressDialog != null && mProgressDialog.isShowing()) {
					 
					 mProgressDialog.dismiss();
				 }

			 } catch (Exception e) {
			 }

		
			
			
			 User myUser = new User();
			 
			 
			 myUser.setUserToken(GLOBAL.userToken);
			 
			 if(!myNetConn.isWifiConnectionAvailable(AutoLoginActivity.this)){
				 
				 alertMessage.showAlert(GLOBAL.netconnErrorMessage);
				 
			 }else{
			 
				 myUser.validateUserToken();
			 
			 }
			 
			 if(GLOBAL.isUserLoggedIn){
				 
				// This activity is not finished here, so it stays beneath MyHomeActivity.
				Intent intent = new Intent (AutoLoginActivity.this, MyHomeActivity.class);
				AutoLoginActivity.this.startActivity (intent);
				 
			 }else{            
				 
				 alertMessage.showActionableAlert(GLOBAL.tokenExpireMessage);
			 
			 }
			 
		}

	
	}

	
	//*******************All ASYNC Task ENDS********************************************
	
	
	
	
//	 --------------Aynk task for service provider block starts------------------
	
	private class initServiceProviderTask extends AsyncTask<String, Void, Void> {
		
		// can use UI thread here
		protected void onPreExecute() {
		
			try{
			 if (mProgressDialog == null) {
			 
				 mProgressDialog = new ProgressDialog(AutoLoginActivity.this);
			 
			 }
			 
			 // The first task to run creates the dialog; initAllAsyncTask later reuses it.
			 mProgressDialog.setMessage("Authenticating user...");
			 mProgressDialog.setCancelable(false);
			 mProgressDialog.setCanceledOnTouchOutside(false);
			 mProgressDialog.show();
			 }catch(Exception e){}
		}

		// automatically done on worker thread (separate from UI thread)
		protected Void doInBackground(String... params) {
		
			 try{
				 User objUser = new User();
				 
				
				 // *************************************************************************************************************
				  //  CODE for checking USER credentials started
				  //  (PRE-LOGIN SCREEN AUDITING)
				  
				  myDB = new Database(AutoLoginActivity.this);
					
					ArrayList<Database.DBUser> dbUser = new ArrayList<Database.DBUser>();

					
					// Only the first saved row is used. With no saved user, get(0) throws, the
					// catch prints the message, and no /registerdevice request is made.
					dbUser = (ArrayList<Database.DBUser>)myDB.getUserInfo();
					
						GLOBAL.userName = dbUser.get(0).userName;
						GLOBAL.userPassword = dbUser.get(0).userPassword;
					
						// The base URLs come from the saved row and replace any values set
						// earlier.
						GLOBAL.HWYBaseURL = dbUser.get(0).baseURL;
						GLOBAL.HWYImageBaseURL = dbUser.get(0).baseImageURL;

				  
					objUser.setUserName(GLOBAL.userName);
					objUser.setUserPassword(GLOBAL.userPassword); 


					if(!myNetConn.isWifiConnectionAvailable(AutoLoginActivity.this)){
						
						alertMessage.showAlert(GLOBAL.netconnErrorMessage);
					
					}else{
					
						// Repeats the GCM checks and receiver registration on the worker thread so
						// a fresh registration ID can be read before the request.
						GCMRegistrar.checkDevice(AutoLoginActivity.this);
						GCMRegistrar.checkManifest(AutoLoginActivity.this);
						registerReceiver(mHandleMessageReceiver, new IntentFilter("com.eltevo.wellbeingplus.DISPLAY_MESSAGE"));
						
					 	GLOBAL.deviceRegistrationID = GCMRegistrar.getRegistrationId(AutoLoginActivity.this);
						
					 	
						if(GLOBAL.deviceRegistrationID.equals("") || GLOBAL.deviceRegistrationID.trim() == null || GLOBAL.deviceRegistrationID.matches("^\\s*$")){registerDeviceForNotification();}	
							
						Log.d("DEVICE REG ID :::", GLOBAL.deviceRegistrationID );
						
						
						// With a blank ID the platform parameter is sent empty, giving
						// "&platform=&devicetoken="; otherwise it is "Android". Both requests
						// encode the user name and password as UTF-8, and the log lines mask the
						// password as ****.
						if(GLOBAL.deviceRegistrationID.equals("") || GLOBAL.deviceRegistrationID.trim() == null || GLOBAL.deviceRegistrationID.matches("^\\s*$")){
							
							Log.d("URLLLLLLLLL :::",GLOBAL.HWYBaseURL + "/registerdevice?username=" + URLEncoder.encode(GLOBAL.userName, "utf-8").toString() + "&password=" + "****" + "&platform=" + "&devicetoken=" + GLOBAL.deviceRegistrationID);
							
							GLOBAL.returnJSON(GLOBAL.HWYBaseURL + "/registerdevice?username=" + URLEncoder.encode(GLOBAL.userName, "utf-8").toString() + "&password=" + URLEncoder.encode(GLOBAL.userPassword, "utf-8").toString() + "&platform=" + "&devicetoken=" + GLOBAL.deviceRegistrationID);
							
						
						}else{
														
							Log.d("URLLLLLLLLL :::",GLOBAL.HWYBaseURL + "/registerdevice?username=" + URLEncoder.encode(GLOBAL.userName, "utf-8").toString() + "&password=" + "****" + "&platform=" + "Android" + "&devicetoken=" + GLOBAL.deviceRegistrationID);

							GLOBAL.returnJSON(GLOBAL.HWYBaseURL + "/registerdevice?username=" + URLEncoder.encode(GLOBAL.userName, "utf-8").toString() + "&password=" + URLEncoder.encode(GLOBAL.userPassword, "utf-8").toString() + "&platform=" + "Android" + "&devicetoken=" + GLOBAL.deviceRegistrationID);

						
						}
						
						
					}
					
					// The database is closed once the request is made; onPostExecute works with
					// the same myDB field.
					myDB.closeCursor();
					myDB.closeDatabase();

					
				  //*************************************************************************************************************
				  //  CODE for checking USER credentials finished
				  // (PRE-LOGIN SCREEN AUDITING ENDS)
      
			 }catch(Exception e){
				 
				 System.out.println(e.getMessage());
			 
			 }
				 
				 return null;
			 
		 }
		
		// can use UI thread here
		protected void onPostExecute(final Void unused) {
		
			 super.onProgressUpdate(unused);
			 super.publishProgress(unused);
			 
			try {
			
				if (mProgressDialog != null && mProgressDialog.isShowing()) {
					
					mProgressDialog.dismiss();
				
				}
				
				// A fresh User is used; on a sentinel reply validateUser is skipped, so objUser is
				// left as constructed.
				User objUser = new User();
				
								if(GLOBAL.strJSONMessage.equals("UNKNOWN_HOST")){
									
									alertMessage.showAlert("Unable to connect to host....");
								
								}else if(GLOBAL.strJSONMessage.equals("CONNECTION_TIMEOUT")){
									
									alertMessage.showAlert("Error Occured. Please try again....");
								
								}else if(GLOBAL.strJSONMessage.equals("ERROR")){
									
									alertMessage.showAlert("Error Occured. Please try again....");
								
								}else{
									
									jsonObject = new JSONObject(GLOBAL.strJSONMessage.toString());
									
									objUser.validateUser(jsonObject);
		
								}
								
								
								// On success the token goes to GLOBAL, and the saved user's token
								// and logout flag (0) are updated when the user is found. The feed
								// task then starts if Wi-Fi is present.
								if(objUser.isUserLoggedIn()){
									
									// USER CREDENTIALS ARE GOOD
									
									_userID = myDB.getUserIDByUserName(objUser.getUserName());
									
									GLOBAL.userToken = objUser.getUserToken();
									
									Log.d("USER TOKEN", "****");
									
									if(_userID > 0){
										
										myDB.updateUserToken(objUser.getUserToken(), _userID);
										
										myDB.updateLogoutStatus(0, _userID);
									}
		
									
									if(!myNetConn.isWifiConnectionAvailable(AutoLoginActivity.this)){
										
										alertMessage.showAlert(GLOBAL.netconnErrorMessage);
									
									}else{
										
										startAllAsynkTask();
									
									}

									

								}else{
									
									// On failure the token is cleared and the session marked
									// logged out, with logout flag 1 written to the user's row.
									// The expiry alert then lets the user act.
									GLOBAL.userToken = "";
									GLOBAL.isLoggedOut = true;
									
									myDB = new Database(AutoLoginActivity.this);
									
									long user_id = myDB.getUserIDByUserName(GLOBAL.userName);
									
									myDB.updateLogoutStatus(1, user_id);
									
									myDB.closeCursor();
									myDB.closeDatabase();
									
									alertMessage.showActionableAlert(GLOBAL.tokenExpireMessage);
		
								}
		
			
			} catch (Exception e) {}
		
		
		}
		
		}
	
	
	//*************************************Aynk task for service provider block ends********************************
			

	
	//----------------------------NOTIFICATION BLOCK------------------------
    // Receives notification messages and briefly wakes the device
	
    private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        	
            // The message text is read but not kept; the receiver's only effect is the wake below.
            intent.getExtras().getString("message");
            
            // Waking up mobile if it is sleeping
			WakeLocker.acquire(getApplicationContext());
			
			// Releasing wake lock
			WakeLocker.release();
        }
    };
	
    //--------------NOTIFICATION BLOCK ENDS----------------------------
	
    @Override
    public boolean onKeyDown(int iKeyCode, KeyEvent event){ 
        
    	// Back or Home ends the whole process through System.exit(0) instead of just closing this
    	// screen, which also stops any running task.
    	if(iKeyCode==KeyEvent.KEYCODE_BACK)  
            {  
                System.exit(0);
                finish();     
            }
        
    	else if(iKeyCode==KeyEvent.KEYCODE_HOME){
    		
            System.exit(0);
            finish();     
    	
    	}
    	
        return super.onKeyDown(iKeyCode, event);  
    
    }
	
	@Override
	protected void onDestroy(){
		// Cancels the registration task when one has been assigned.
		if (mRegisterTask != null) {
			mRegisterTask.cancel(true);
		}
		
		// unregisterReceiver throws when the receiver is not registered; the catch logs it so
		// onDestroy still reaches super.onDestroy.
		try {
			
			unregisterReceiver(mHandleMessageReceiver);
			GCMRegistrar.onDestroy(this);
		
		} catch (Exception e) {
		
			Log.e("UnRegister Receiver Error", "> " + e.getMessage());
		
		}
		
		super.onDestroy();
	
	}
	
	AsyncTask<Void, Void, Void> mRegisterTask;
	

}
