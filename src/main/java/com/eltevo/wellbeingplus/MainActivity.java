/*
 * Startup screen that records the screen size in GLOBAL, lays out the sign-in screen by width, and
 * loads service provider data into GLOBAL. onCreate empties both provider tables and then counts
 * providers. When the count is below one and Wi-Fi is up, an AsyncTask calls GLOBAL.returnJSON in
 * the background. On the UI thread, onPostExecute reads GLOBAL.strJSONMessage, parses it with
 * ServiceProviderFeedHandler into GLOBAL.serviceProviderFeed, and calls postServiceProvider, which
 * writes the feed to the database and reloads GLOBAL's provider arrays. Tapping sign-in opens
 * LoginActivity only when Wi-Fi is available.
 */
package com.eltevo.wellbeingplus;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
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

import org.json.JSONObject;

public class MainActivity extends Activity {
	
	
	Button MainBtnSignIn;
	
	DisplayMetrics displaymetrics;
	MyNetConnection myNetConn;
	AlertMessage alertMessage;
	
	Typeface robotMedium;
	ProgressDialog mProgressDialog;
	ServiceProviderFeed _serviceProviderFeed;
	ServiceProviderFeedHandler objHand;
	Database myDB;
	JSONObject jsonObject = null;
	
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initScreen calls setContentView, because Android rejects window features
        // requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        
        //Get Screen Widht and Height
        displaymetrics = new DisplayMetrics();
        // initScreen sizes views from GLOBAL.screenWidth, so these values must be stored before it
        // is called.
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        GLOBAL.screenWidth = displaymetrics.widthPixels;
        GLOBAL.screenHeight = displaymetrics.heightPixels;
        
        
        myNetConn = new MyNetConnection();
        alertMessage = new AlertMessage(MainActivity.this);
        
        //Load font
        try {
        	// If loading fails, robotMedium stays null and the button's setTypeface falls back to
        	// the default typeface in bold.
        	robotMedium = Typeface.createFromAsset(getAssets(),"fonts/robotomedium.ttf");
        	
        }catch(Exception ce){}
        
        //Clear the stored service providers; if none are left,
        //  fetch them again from the server
        
        initScreen();
        
        myDB = new Database(MainActivity.this);
        // Both tables are truncated before the count, so totalRec counts only rows left after the
        // truncation.
        myDB.truncateServiceProvider_MasterTable();
        myDB.truncateServiceProvider_InfoTable();
        
        myDB.createAllTable();
        int totalRec = myDB.returnTotalServiceProviders();
        myDB.closeCursor();
        myDB.closeDatabase();
        
       
        if (totalRec<1){
        	
        	try{
        		
        		// With no Wi-Fi the user only sees the alert; nothing retries the fetch later.
        		if ( !myNetConn.isWifiConnectionAvailable(MainActivity.this) ) {
        			alertMessage.showAlert(GLOBAL.netconnErrorMessage);
        		}else{
        			startParsingServiceProviderInfo();
        		}
        	
        	}catch(Exception ce){}
        	
        }
        else
	    {
	    	//Load the stored service providers
	    	myDB = new Database(MainActivity.this);
        	// Tables are created on this fresh Database instance before either list is read from
        	// it.
        	myDB.createAllTable();
	    	GLOBAL.arrServiceProviders = myDB.ListAllServiceProviders();
	        GLOBAL.arrServiceProviderFullDetails = myDB.ListAllServiceProviderInfos();
	        myDB.closeCursor();
	        myDB.closeDatabase();
	    }
     }

	
	/**
	 * Header image height depends on width: up to 240 px gives 120, 241 to 320 gives 133, and
	 * anything wider gives 266.
	 */
	public void initScreen(){
		setContentView(R.layout.main);
		
		MainBtnSignIn = (Button) findViewById(R.id.MainBtnSignIn);
		final View viewAboveBtn  = findViewById(R.id.viewAboveBtn);
		final View viewBelowBtn  = findViewById(R.id.viewBelowBtn);
		
		final ImageView imgTop = (ImageView) findViewById(R.id.imageView1);
		final RobotBlackTextView textView1 = (RobotBlackTextView) findViewById(R.id.textView1);
		final RobotMediumTextView textView2 = (RobotMediumTextView) findViewById(R.id.textView2);
		
		MainBtnSignIn.setTypeface(robotMedium, Typeface.BOLD);
		MainBtnSignIn.setTextSize(GLOBAL.normalTextSize);
		
		if (GLOBAL.screenWidth<=240) {
			imgTop.getLayoutParams().height = 120;
			
		}else if(GLOBAL.screenWidth>240 && GLOBAL.screenWidth<=320){
			imgTop.getLayoutParams().height = 133;
			
		}else{
			imgTop.getLayoutParams().height = 266;
			
		}
		
		
		// This chain tests 320 and 480 exactly, so a 300 px screen gets the 133 image but the
		// default branch here (sizes −2/−3, full spaceHeight).
		if (GLOBAL.screenWidth<=240) {
			textView1.setTextSize(GLOBAL.normalTextSize -5);
			textView2.setTextSize(GLOBAL.normalTextSize -7);
			// The smallest screens shrink both spacers around the button by 12 below
			// GLOBAL.spaceHeight.
			viewAboveBtn.getLayoutParams().height = GLOBAL.spaceHeight-12;
			viewBelowBtn.getLayoutParams().height = GLOBAL.spaceHeight-12;
			
			
		}else if(GLOBAL.screenWidth==320){
			textView1.setTextSize(GLOBAL.normalTextSize -2);
			textView2.setTextSize(GLOBAL.normalTextSize -3);
			viewAboveBtn.getLayoutParams().height = GLOBAL.spaceHeight-9;
			viewBelowBtn.getLayoutParams().height = GLOBAL.spaceHeight-9;
			
			
		}else if(GLOBAL.screenWidth==480){
			textView1.setTextSize(GLOBAL.normalTextSize -2);
			textView2.setTextSize(GLOBAL.normalTextSize -3);
			viewAboveBtn.getLayoutParams().height = GLOBAL.spaceHeight;
			viewBelowBtn.getLayoutParams().height = GLOBAL.spaceHeight;
			
			
		}else{
			textView1.setTextSize(GLOBAL.normalTextSize -2);
			textView2.setTextSize(GLOBAL.normalTextSize -3);
			viewAboveBtn.getLayoutParams().height = GLOBAL.spaceHeight;
			viewBelowBtn.getLayoutParams().height = GLOBAL.spaceHeight;
			
		}
		
		MainBtnSignIn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				
				
				  // Wi-Fi is checked again on every tap, not only at startup.
				  if ( !myNetConn.isWifiConnectionAvailable(MainActivity.this) ) {
					  
						alertMessage.showAlert(GLOBAL.netconnErrorMessage);
					    
				  }else{
				
						startActivity(new Intent(MainActivity.this, LoginActivity.class));
				  
				  }
			}
		});
		
	}
	
	
	
	//+++++++++++++++ Start : Parsing Service Provider Data +++++++++++++++

	public void startParsingServiceProviderInfo() {
		
		try{
			new initServiceProviderTask().execute();
		}catch(Exception ce){}
	}
		
	
	private class initServiceProviderTask extends AsyncTask<String, Void, Void> {
	    @Override
	    protected void onPreExecute() {
	        try{//initialize and show progress dialog...
		    	// The dialog is created once and reused if the task runs again.
		    	if (mProgressDialog == null) {
		            mProgressDialog = new ProgressDialog(MainActivity.this);
		        }
		        
		        mProgressDialog.setMessage("Parsing Service Provider Info...");
		        // The user cannot dismiss the dialog; only onPostExecute or its finally block
		        // closes it.
		        mProgressDialog.setCancelable(false);
		        mProgressDialog.setCanceledOnTouchOutside(false);
		        mProgressDialog.show();
		        
	        }catch(Exception ce){}
	    }
	    
	    
	    @Override
	    protected Void doInBackground(String... query) {
	    	try{
	    		
	    		// Cleared first so onPostExecute never parses a message left over from an earlier
	    		// request.
	    		GLOBAL.strJSONMessage = "";
	    		
				  if ( !myNetConn.isWifiConnectionAvailable(MainActivity.this) ) {
					  
					  // showAlert touches views, so from this background thread it must be posted
					  // to the UI thread.
					  runOnUiThread(new Runnable() { public void run() {
						  alertMessage.showAlert(GLOBAL.netconnErrorMessage);
					  }});
				    
				  }else{
				  
			      //Read JSON Stream
			      String strURL = GLOBAL.ServiceProviderURL+"/RequestProviders";
			      
				  // The return value is ignored; onPostExecute takes the response from
				  // GLOBAL.strJSONMessage instead.
				  GLOBAL.returnJSON(strURL);
				  }
	    		
	    	}catch(Exception err){}
	    	
	    	return null;
	    	
	    		   
	    }
		    
	    @Override
	    protected void onPostExecute(Void result) {
			try{
				objHand = new ServiceProviderFeedHandler();
				// Three sentinel strings mean failure and only raise an alert; any other text is
				// parsed as JSON.
				if (GLOBAL.strJSONMessage.equals("UNKNOWN_HOST")){
					alertMessage.showAlert("Unable to connect to host....");
				}else if (GLOBAL.strJSONMessage.equals("CONNECTION_TIMEOUT")){
					alertMessage.showAlert("Error Occured. Please try again....");
				}else if (GLOBAL.strJSONMessage.equals("ERROR")){
					alertMessage.showAlert("Error Occured. Please try again....");
				}else{
			           jsonObject = new JSONObject(GLOBAL.strJSONMessage.toString());
			           objHand.parseServiceProviderFeed(jsonObject);
			    }
				// Set even after a failure, from a handler that parsed nothing;
				// postServiceProvider then reads this feed.
				GLOBAL.serviceProviderFeed = objHand.getFeed();
					   
			    postServiceProvider();
			    
			    if(mProgressDialog != null && mProgressDialog.isShowing()){
			    	mProgressDialog.dismiss();
			    }
	    	}catch(Exception err){}finally{
	    		// Runs even when JSON parsing throws, so the non-cancelable dialog cannot stay on
	    		// screen.
	    		if(mProgressDialog != null && mProgressDialog.isShowing()){
			    	mProgressDialog.dismiss();
			    }
	    	}
	    		   
	    	super.publishProgress(result);
	    }
    }
	
	void postServiceProvider(){
		
		// With an empty feed the method returns and leaves the stored tables and GLOBAL arrays as
		// they are.
		if (GLOBAL.serviceProviderFeed.getList().size() >0){
			
	    	myDB = new Database(MainActivity.this);
	    	myDB.createAllTable();
	    	myDB.truncateServiceProvider_MasterTable();
	    	myDB.truncateServiceProvider_InfoTable();
	    	
	        // Keeps the id of the most recently inserted provider name; an info row whose name
	        // already exists reuses this id. For entries A/server1 then A/server2, both info rows
	        // get A's id.
	        long providerID=0;
	        
	        for (int i=0; i<GLOBAL.serviceProviderFeed.getList().size(); i++) {
	        	
	        	Log.d("PROVIDE DETAILS", GLOBAL.serviceProviderFeed.getList().get(i).getProviderName() +"[" + GLOBAL.serviceProviderFeed.getList().get(i).getServerType() + "]=>" + GLOBAL.serviceProviderFeed.getList().get(i).getServiceBaseURL() );
	        	
	        	// Names are trimmed before both the existence check and the insert, so " A" and
	        	// "A" count as the same provider.
	        	if (!myDB.checkServiceProviderNameExists(GLOBAL.serviceProviderFeed.getList().get(i).getProviderName().trim()))
	        	{
	        			myDB.insertServiceProvider(GLOBAL.serviceProviderFeed.getList().get(i).getProviderName().trim());
	        			providerID = myDB.getLastInsertedRecordId();
	        	}
	        	
	        	
        	    
        	    myDB.insertServiceProviderInfo(providerID, 
        	    								GLOBAL.serviceProviderFeed.getList().get(i).getServerType(),
        	    								GLOBAL.serviceProviderFeed.getList().get(i).getServiceBaseURL(),
        	    								GLOBAL.serviceProviderFeed.getList().get(i).getServiceBaseImageURL()  );
	        	
	        }
	        
	        
	        
	        //Load the stored service providers
	        
            GLOBAL.arrServiceProviders = myDB.ListAllServiceProviders();
	        // GLOBAL's arrays are rebuilt from the database, not from the feed, after all inserts
	        // finish.
	        GLOBAL.arrServiceProviderFullDetails = myDB.ListAllServiceProviderInfos();
	        myDB.closeCursor();
	        myDB.closeDatabase();
	        
		}
	}
   
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
	    // Back ends the whole process rather than only closing this screen.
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
        super.onDestroy();
  		
  		
    }
    
    
    @Override
    protected void onResume(){
    	super.onResume();
 
    }
	
}
