/*
 * Builds the form for posting to the coach discussion board, either as a reply to the selected
 * thread or as a new thread, depending on GLOBAL.isReplyThreadActivated. onCreate registers for
 * GCM push messages, lays out the form through initScreen, then checks login and Wi-Fi. Submit
 * validates the message and starts one of two AsyncTasks: initAddThreadTask posts to AddToThread
 * with the selected thread ID, and initAsyncSaveThreadInfo posts to CreateThread. Both tasks share
 * mProgressDialog and the jsonObject/dataObject fields, and clear GLOBAL.strJSONMessage before
 * posting. They read its value afterwards to choose between an error alert and a return to
 * AllThreadsActivity.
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

import com.google.android.gcm.GCMRegistrar;

import java.sql.Date;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class ThreadPostActivity extends Activity {
	Typeface robotMedium,throwmyhairup;
	RobotNormalTextView txtSelectedSubject;
	EditText txtSubject,txtMessage;
	Button btnSubmit,btnCancel;
	ImageView tabAsk,tabHome,tabSettings;
	LinearLayout tabLayoutSettings,tabLayoutHome,tabLayoutAsk;
	AsyncTask<Void, Void, Void> mRegisterTask;
	MyNetConnection myNetConn; 
	AlertMessage alertMessage;
	String Error;
	LinearLayout layoutMain,layoutTop,layoutMiddle,layoutBottomTabOpen;
	
	LinearLayout layoutBottom,layoutCheckbox,layoutLeft,layoutGap,layoutRow,layoutMainContainer;
	LinearLayout layoutSubject,layoutRight,layoutDate,layoutBottomTabResolved;
	
	RobotBlackTextView txtLatUpdated;	
	DisplayMetrics displaymetrics;
	JSONObject jsonObject, dataObject;
	LinearLayout.LayoutParams layoutRowParams;
	ProgressDialog mProgressDialog;
	 /**
	  * One listener serves every tab (both the icon and its surrounding layout), Submit and
	  * Cancel, and dispatches on the clicked view's id.
	  */
	 public View.OnClickListener listener = new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	        	if (v.getId() == R.id.tabHome || v.getId() == R.id.tabLayoutHome)
	        	{
	        		startActivity(new Intent(ThreadPostActivity.this, MyHomeActivity.class));	
	        	}
	        	else if (v.getId() == R.id.tabSettings || v.getId() == R.id.tabLayoutSettings)
	        	{
	        		startActivity(new Intent(ThreadPostActivity.this, SettingsActivity.class));	
	        	}
	        	else if (v.getId() == R.id.tabAsk || v.getId() == R.id.tabLayoutAsk)
	        	{
	        		startActivity(new Intent(ThreadPostActivity.this, AllThreadsActivity.class));	
	          	}
	        	else if(v.getId() == R.id.btnSubmit) {
	        		// In reply mode the subject comes from the existing thread, so only the
	        		// message is tested.
	        		if (GLOBAL.isReplyThreadActivated) {
	        			// The regex rejects empty or whitespace-only text, so a message of "   "
	        			// shows the alert and nothing is posted.
	        			if (txtMessage.getText().toString().trim() == null ||  txtMessage.getText().toString().matches("^\\s*$")) {
	        				alertMessage.showAlert("Message can not be empty");
	        			} else {
	        				new initAddThreadTask().execute();
	        			}
	        		} else {
	        			// Only the message is tested even though the alert names the subject; an
	        			// empty subject is accepted because initAsyncSaveThreadInfo fills it from
	        			// the message.
	        			if (txtMessage.getText().toString().equals("") ||  txtMessage.getText().toString().trim() == null ||  txtMessage.getText().toString().matches("^\\s*$")) {
	        				alertMessage.showAlert("Subject / Message can not be empty");
	        			} else {
	        				asyncSaveThreadInfo();	        				
	        			}
	        		}
	        	}
	        	else if(v.getId() == R.id.btnCancel){
	        		startActivity(new Intent(ThreadPostActivity.this, AllThreadsActivity.class));
	        		}
	        }
	    };
	    /****-------------------------------------- Screen Initialization Start --------------------------------------****/
	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	    	super.onCreate(savedInstanceState);
	    	// requestWindowFeature has to run before any content is set, and initScreen calls
	    	// setContentView later.
	    	requestWindowFeature(Window.FEATURE_NO_TITLE);
	    	displaymetrics = new DisplayMetrics();
	 	    getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
	 	    
	    	GLOBAL.screenBackTo=GLOBAL.screenThreadPost;
			myNetConn=new MyNetConnection();
			alertMessage=new AlertMessage(this);
	    	/***************** For FONTS SETTINGS automatic *******************/
			try {
				robotMedium=Typeface.createFromAsset(getAssets(),"fonts/robotomedium.ttf");
				throwmyhairup=Typeface.createFromAsset(getAssets(), "fonts/throwmyhandsupintheair.ttf");
			} catch (Exception e) {
			}
			/***************** For FONTS SETTINGS automatic *******************/
	    	
			//-------------------------------Google push notification--------------------------------------------
			//Registering with the GCM
			registerDeviceForNotification();
			// A second registration attempt runs when the first still left the stored ID empty or
			// blank.
			if(GLOBAL.deviceRegistrationID.equals("") || GLOBAL.deviceRegistrationID.trim() == null || GLOBAL.deviceRegistrationID.matches("^\\s*$")){
				registerDeviceForNotification();
			
			}
			 
			// The layout is built before the alerts below so the dialogs have a populated screen
			// behind them.
			initScreen();
			//checking if user token is  valid
			if(!GLOBAL.isUserLoggedIn){
				alertMessage.showActionableAlert(GLOBAL.tokenExpireMessage); 
			}else{	
				//checking network connection
					if (!myNetConn.isWifiConnectionAvailable(this)) {
						alertMessage.showAlert(GLOBAL.netconnErrorMessage); 
					}
			}
	    }
	    
		/**
		 * Hides both subject views, then shows exactly one: the read-only selected subject when
		 * replying, or the editable subject field when starting a thread.
		 */
		public void initScreen() {
			setContentView(R.layout.thread_form);
			
			txtSelectedSubject=(RobotNormalTextView)findViewById(R.id.txtSelectedSubject);
			txtSubject=(EditText)findViewById(R.id.txtSubject);
			txtMessage=(EditText)findViewById(R.id.txtMessage);
			
			tabAsk = (ImageView)findViewById(R.id.tabAsk);
			tabHome = (ImageView)findViewById(R.id.tabHome);
		    tabSettings = (ImageView)findViewById(R.id.tabSettings);
		    btnSubmit=(Button)findViewById(R.id.btnSubmit);
		    btnCancel = (Button)findViewById(R.id.btnCancel);
		    
		    tabLayoutSettings = (LinearLayout)findViewById(R.id.tabLayoutSettings);
		    tabLayoutAsk = (LinearLayout)findViewById(R.id.tabLayoutAsk);
		    tabLayoutHome = (LinearLayout)findViewById(R.id.tabLayoutHome);
	        tabLayoutSettings.setOnClickListener(listener);
	        tabLayoutAsk.setOnClickListener(listener);
	        tabLayoutHome.setOnClickListener(listener);
	        
	        tabAsk.setOnClickListener(listener);
	        tabHome.setOnClickListener(listener);
	        tabSettings.setOnClickListener(listener);
		    btnSubmit.setOnClickListener(listener);
		    btnCancel.setOnClickListener(listener);
		    
		    txtSelectedSubject.setVisibility(View.GONE);
		    txtSubject.setVisibility(View.GONE);
		    if (GLOBAL.isReplyThreadActivated) {
		    	txtSelectedSubject.setVisibility(View.VISIBLE);
		    } else {
		    	txtSubject.setVisibility(View.VISIBLE);
		    }
	
		    // The selected subject is set even in new-thread mode, where its view stays hidden.
		    txtSelectedSubject.setText(GLOBAL.selectedThreadSubject);
		}
		
		//aync save thread
		public void asyncSaveThreadInfo() {
			new initAsyncSaveThreadInfo().execute();
		}
		
	/*****------------------------------------------ Google push notofication START -----------------------------------------******/
		//Registering with the GCM
		void registerDeviceForNotification(){
			GCMRegistrar.checkDevice(this);
			GCMRegistrar.checkManifest(this);
			registerReceiver(mHandleMessageReceiver, new IntentFilter("com.eltevo.wellbeingplus.DISPLAY_MESSAGE"));
			GLOBAL.deviceRegistrationID=GCMRegistrar.getRegistrationId(this);
			if (GLOBAL.deviceRegistrationID.equals("")) {
				GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");
			}
		}
		//for exiting the system
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) { if (keyCode == KeyEvent.KEYCODE_BACK) { System.exit(0);finish();} else if (keyCode == KeyEvent.KEYCODE_HOME) {System.exit(0); finish();} return super.onKeyDown(keyCode, event); }
		@Override
		protected void onDestroy() {
			if (mRegisterTask != null) {
				mRegisterTask.cancel(true);
			}
			try{
				unregisterReceiver(mHandleMessageReceiver);
				GCMRegistrar.onDestroy(this);
			}catch(Exception e){
				Log.e("UnRegister Receiver Error", "> " + e.getMessage());
			}
			super.onDestroy();
		}
		@Override
		protected void onResume() {
			super.onResume();
		}
		 /**
		  * On a push broadcast it reads the message extra, then acquires and at once releases a
		  * wake lock through WakeLocker.
		  */
		 private final BroadcastReceiver mHandleMessageReceiver =
			        new BroadcastReceiver() {
			            @Override
			            public void onReceive(Context context, Intent intent) {
			                intent.getExtras().getString("message");
			                WakeLocker.acquire(getApplicationContext());
			                WakeLocker.release();
			            }
			        };
			        
			/**
			 * Posts a reply to the thread in GLOBAL.selectedThreadID while a modal progress dialog
			 * is shown.
			 */
			private class initAddThreadTask extends AsyncTask<String, Void, Void>{

				//progress dialog to show user that the data is being posted.
				@Override
				protected void onPreExecute() {
					// The dialog is created once and reused by both tasks.
					if (mProgressDialog == null)
						mProgressDialog = new ProgressDialog(ThreadPostActivity.this);
					mProgressDialog.setMessage("Updating data...");
					//progress dialog is will not listen key events like back button
					mProgressDialog.setCancelable(false);
					//if we touch outside progress dialog then also it will not disturbe background work
					mProgressDialog.setCanceledOnTouchOutside(false);
					mProgressDialog.show();
				}
				@Override
				protected Void doInBackground(String... params) {
					
					try {
						dataObject = new JSONObject();
						jsonObject = new JSONObject();
						
					        txtSubject.getText().toString().trim();
					        
					        Calendar cal = Calendar.getInstance();
					        
					        //getting current time
					        Date jsqlD = new java.sql.Date(cal.getTime().getTime());
					        // Milliseconds are divided by 1000 to get whole seconds, so 5,432 ms
					        // becomes 5.
					        long currentTimestamp = jsqlD.getTime() / 1000L;
					        
					        Log.d("SELECTED THREAD ID :", GLOBAL.selectedThreadID+"--"+currentTimestamp);
					        
					        jsonObject.put("token", GLOBAL.userToken.toString());
					        jsonObject.put("ThreadID", String.valueOf(GLOBAL.selectedThreadID));
					        jsonObject.put("Message", txtMessage.getText().toString());
					        jsonObject.put("Date", String.valueOf(currentTimestamp));
					        
					        // The server payload is the field object nested under the "data" key.
					        dataObject.put("data", jsonObject);
					        
					} catch (JSONException e) {
							// A JSON error is only logged; the task goes on and posts whatever
							// dataObject holds.
							Log.d("ERROR 1:" ,e.getMessage());
					}
					try {
						
						//validating user token
						User myUser=new User();
						myUser.setUserToken(GLOBAL.userToken);						
						//if no network connection
						if(!myNetConn.isWifiConnectionAvailable(ThreadPostActivity.this)){ alertMessage.showAlert(GLOBAL.netconnErrorMessage); }else{ myUser.validateUserToken(); }
						// Cleared so that onPostExecute never reads a reply from an earlier request.
						GLOBAL.strJSONMessage = "";
						//if no network connection
						if(!myNetConn.isWifiConnectionAvailable(ThreadPostActivity.this)){ 
							// doInBackground runs off the UI thread, so the alert is posted to the
							// UI thread.
							runOnUiThread(new Runnable() { public void run() {
								alertMessage.showAlert(GLOBAL.netconnErrorMessage); 
							}});
						} else {
					        // The reply is only posted for a logged-in user; otherwise
					        // onPostExecute shows the token-expiry alert.
					        if(GLOBAL.isUserLoggedIn){
					        	GLOBAL.postJSON(GLOBAL.HWYBaseURL+"/AskAHealthCoach/AddToThread", dataObject);
					        }else{
					        	alertMessage.showActionableAlert(GLOBAL.tokenExpireMessage);
					        }
						}
					} catch (Exception e) {

						// Any failure in validating or posting is stored in Error and logged, and
						// the task still finishes normally.
						Error=e.getMessage();
						Log.d("PPPPPPPPPPPPPPPP LLLLLLLLLLLL :", e.getLocalizedMessage());
						
					}
					return null;
				}
				@Override	
				protected void onPostExecute(Void result) {
					// onPostExecute runs on the UI thread; a failure while dismissing the dialog
					// is ignored so the result handling still runs.
					try {
					// stopping progress dialog					
					if(mProgressDialog!=null && mProgressDialog.isShowing()){
						mProgressDialog.dismiss();
					}
					} catch (Exception e) {
					}
					//unathorized user check
					if(!GLOBAL.isUserLoggedIn){
						alertMessage.showActionableAlert(GLOBAL.tokenExpireMessage);
					}else{
						try{
							// Any strJSONMessage other than these three codes and an empty one
							// (nothing was posted) counts as success and returns to the thread list.
							if(GLOBAL.strJSONMessage.equals("UNKNOWN_HOST")){
								alertMessage.showAlert("Unable to connect to host....");
							}else if (GLOBAL.strJSONMessage.equals("CONNECTION_TIMEOUT")){
								alertMessage.showAlert("Error Occured. Please try again....");
							}else if (GLOBAL.strJSONMessage.equals("ERROR")){
								alertMessage.showAlert("Error Occured. Please try again....");
							}else if (!GLOBAL.strJSONMessage.equals("")){
								startActivity(new Intent(ThreadPostActivity.this, AllThreadsActivity.class));
								
							}
						}catch(Exception e){
							Log.d("ERROR123 :",e.getMessage());
						}
						
					}	
				}
				
			}
			
			
			 /**
			  * Creates a new thread. It follows the reply task's flow, but posts to CreateThread
			  * and does not check the login flag before posting.
			  */
			 private class initAsyncSaveThreadInfo extends AsyncTask<String, Void, Void>{

					//progress dialog to show user that the data is being posted.
					@Override
					protected void onPreExecute() {
						if (mProgressDialog == null)
							mProgressDialog = new ProgressDialog(ThreadPostActivity.this);
						mProgressDialog.setMessage("Updating data...");
						//progress dialog is will not listen key events like back button
						mProgressDialog.setCancelable(false);
						//if we touch outside progress dialog then also it will not disturbe background work
						mProgressDialog.setCanceledOnTouchOutside(false);
						mProgressDialog.show();
					}
					@Override
					protected Void doInBackground(String... params) {
						
						try {
							dataObject = new JSONObject();
							jsonObject = new JSONObject();
							
					        jsonObject.put("token", GLOBAL.userToken.toString());
					        jsonObject.put("Subject", txtSubject.getText().toString());
					        
					        // A blank subject is replaced by the message, so subject "  " with
					        // message "Hi" is sent as Subject "Hi".
					        if (txtSubject.getText().toString().equals("") || txtSubject.getText().toString().trim() == null ||  txtSubject.getText().toString().matches("^\\s*$")) {
					        	jsonObject.put("Subject", txtMessage.getText().toString());
					        }
					        
					        jsonObject.put("Message", txtMessage.getText().toString());
					        // Date is sent as the number 0, not the current seconds value that the
					        // reply task sends.
					        jsonObject.put("Date", 0);
					        
					        dataObject.put("data", jsonObject);
					        
						} catch (JSONException e) {
								Log.d("ERROR 1:" ,e.getMessage());
						}
						try {
							
							//validating user token
							User myUser=new User();
							myUser.setUserToken(GLOBAL.userToken);						
							//if no network connection
							if(!myNetConn.isWifiConnectionAvailable(ThreadPostActivity.this)){ alertMessage.showAlert(GLOBAL.netconnErrorMessage); }else{ myUser.validateUserToken(); }
							// Cleared so that onPostExecute never reads a reply from an earlier request.
							GLOBAL.strJSONMessage = "";
							//if no network connection
							if(!myNetConn.isWifiConnectionAvailable(ThreadPostActivity.this)){ 
								runOnUiThread(new Runnable() { public void run() {
									alertMessage.showAlert(GLOBAL.netconnErrorMessage); 
								}});
							} else {
					
					        	// Unlike initAddThreadTask, this post is made whether or not
					        	// GLOBAL.isUserLoggedIn is set.
					        	GLOBAL.postJSON(GLOBAL.HWYBaseURL+"/AskAHealthCoach/CreateThread", dataObject);
					    
							}
						} catch (Exception e) {

							Error=e.getMessage();
							Log.d("PPPPPPPPPPPPPPPP LLLLLLLLLLLL :", e.getLocalizedMessage());
							
						}
						return null;
					}
					@Override	
					protected void onPostExecute(Void result) {
						try {
						// stopping progress dialog					
						if(mProgressDialog!=null && mProgressDialog.isShowing()){
							mProgressDialog.dismiss();
						}
						} catch (Exception e) {
						}
						//unathorized user check
						if(!GLOBAL.isUserLoggedIn){
							alertMessage.showActionableAlert(GLOBAL.tokenExpireMessage);
						}else{
							try{
								// The same mapping as the reply task: UNKNOWN_HOST gives a host
								// alert, CONNECTION_TIMEOUT and ERROR ask for a retry, an empty
								// value does nothing, and any other value returns to the thread
								// list.
								if(GLOBAL.strJSONMessage.equals("UNKNOWN_HOST")){
									alertMessage.showAlert("Unable to connect to host....");
								}else if (GLOBAL.strJSONMessage.equals("CONNECTION_TIMEOUT")){
									alertMessage.showAlert("Error Occured. Please try again....");
								}else if (GLOBAL.strJSONMessage.equals("ERROR")){
									alertMessage.showAlert("Error Occured. Please try again....");
								}else if (!GLOBAL.strJSONMessage.equals("")){
									startActivity(new Intent(ThreadPostActivity.this, AllThreadsActivity.class));
								}
							}catch(Exception e){
								Log.d("ERROR123 :",e.getMessage());
							}
							
						}	
					}
					
				}

}
