/*
 * Keeps one user's credentials and session token, and updates the login state from server JSON.
 * validateUser reads a login reply. validateUserToken sends the stored token and device
 * registration ID through GLOBAL.returnJSON, then parses GLOBAL.strJSONMessage. Both methods write
 * the result to the instance flag isUserLoggedIN and to GLOBAL.isUserLoggedIn, and store any
 * returned token for later calls, so read the flags only after these methods return.
 */
package com.eltevo.wellbeingplus;

import android.util.Log;

import org.json.JSONObject;

public class User {
	
	private long userID;
	private String userName;
	private String userPassword;
	private String userToken;
	/**
	 * Package-private and false until a validate method sets it to true.
	 */
	boolean isUserLoggedIN;
	   
   public User()
   {
	   userID = 0;
	   userName = "";
	   userPassword = "";
	   userToken ="";
   }
   
   public void setUserID(long in_param) {
      this.userID = in_param;
   }
   
   public void setUserName(String in_param) {
      this.userName = in_param;
   }
   
   public void setUserPassword(String in_param) {
      this.userPassword = in_param;
   }
   
   public void setUserToken(String in_param) {
	      this.userToken = in_param;
	   }
   
   public long  getUserID () {
   	   return this.userID;
      }
      
	public String  getUserName () {
	      return this.userName;
	 }
	      
	public String  getUserPassword () {
		      return this.userPassword;
	}
	      
	   public String  getUserToken () {
	   		  
		      return this.userToken;
		}
	   
	   public boolean isUserLoggedIn () {
			  
		      return this.isUserLoggedIN;
		}
	   
	    
    void validateUser(JSONObject objectJson)
    {
       // Clearing both flags first means a missing key or bad JSON leaves the user logged out.
       GLOBAL.isUserLoggedIn = false;
       isUserLoggedIN = false;
       
        try{
       		
       	   String strStatus  = objectJson.getString("status");
       	   // Read before the status check, so a reply without a token throws even on success and
       	   // the user stays logged out.
       	   String strToken = objectJson.getString("token"); 
       	   
       	   // Only the word fail (case ignored) logs the user out; any other status, e.g. ok,
       	   // counts as logged in and stores the token.
       	   if (strStatus.equalsIgnoreCase("fail"))
       	   {
       		   isUserLoggedIN = false;
       		   GLOBAL.isUserLoggedIn = false;
       	   }
       	   else
       	   {
       		   isUserLoggedIN = true;
          		   GLOBAL.isUserLoggedIn = true;
          		 setUserToken(strToken);
       	   }
       	   
       }
       catch (Exception e)
       {
       	Log.d("PPPPPPPPPPPPPPPPPPPPPP",e.getMessage());
       }
      
    }
    
    
    /**
     * Does not reset the flags first, so if the request or parsing throws, the previous login
     * state and token remain.
     */
    void validateUserToken()
    {
        try{
       		
        	 // Sends platform=Android and the device token only when the registration ID is
        	 // non-empty and not just whitespace; otherwise both parameters are sent empty.
        	 if( !GLOBAL.deviceRegistrationID.equals("") && GLOBAL.deviceRegistrationID.trim() != null  && !GLOBAL.deviceRegistrationID.matches("^\\s*$"))
        	 {
        		  GLOBAL.returnJSON(GLOBAL.HWYBaseURL + 
              		       "/updateDeviceReg?token=" + userToken + "&platform=Android&devicetoken="  + GLOBAL.deviceRegistrationID);
        		  
        		  Log.d("URL :",GLOBAL.HWYBaseURL + 
               		       "/updateDeviceReg?platform=Android&devicetoken="  + GLOBAL.deviceRegistrationID);
        	 }
        	 else
        	 {
        		  GLOBAL.returnJSON(GLOBAL.HWYBaseURL + 
      			       "/updateDeviceReg?token=" + userToken + "&platform=&devicetoken=" );
        		  
        		  Log.d("URL :",GLOBAL.HWYBaseURL + 
         			       "/updateDeviceReg?platform=Android&devicetoken="  + GLOBAL.deviceRegistrationID);
        	 }
        	 // Parses whatever GLOBAL.strJSONMessage holds after the returnJSON call, so these two
        	 // steps must stay in this order.
        	 JSONObject jsonObject = new JSONObject(GLOBAL.strJSONMessage.toString());
       		
       	   String strStatus  = jsonObject.getString("success");
       	   String strToken = jsonObject.getString("token"); 
       	   
       	   Log.d("IS TOKEN ALIVE :",String.valueOf(strStatus));
       	   
       	   // Only a success value of false (case ignored) logs the user out; any other value keeps
       	   // the session and stores the returned token.
       	   if (strStatus.equalsIgnoreCase("false"))
       	   {
       		   isUserLoggedIN = false;
       		   GLOBAL.isUserLoggedIn = false;
       	   }
       	   else
       	   {
       		   isUserLoggedIN = true;
          		   GLOBAL.isUserLoggedIn = true;
          		 setUserToken(strToken);
       	   }
       	   
       }
       catch (Exception e)
       {
       	Log.d("PPPPPPPPPPPPPPPPPPPPPP",e.getMessage());
       }
      
    }
    
}
