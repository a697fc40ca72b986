/*
 * Turns a tracker goal JSON reply into a TrackerGoalFeed, and converts a selected date into a Unix
 * timestamp in seconds. parseTrackerGoalFeed replaces the feed and item fields on each call. Call
 * getFeed afterwards to see the result; any earlier feed is dropped. returnTimestamp reads the
 * shared GLOBAL.selectedTrackerDate and does not touch the feed.
 */
package com.eltevo.wellbeingplus;

import android.util.Log;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class TrackerGoalFeedHandler implements Serializable {
	
	/**
	 * Replaced by every parse call; before any parse it is an empty feed with no items.
	 */
	TrackerGoalFeed feed = new TrackerGoalFeed();
	TrackerGoal item = new TrackerGoal();
	
	
    TrackerGoalFeedHandler()
    {
    }
  
    
   // Returns the generated feed
   
    TrackerGoalFeed getFeed()
    {
       return feed;
    }

    
  // Parses the tracker goal feed; one item per tracker data entry, or a single goal item if there is none
   
   void parseTrackerGoalFeed(JSONObject objectJson)
    { 
	    // Starting fresh means a reply never appends to the items from an earlier reply.
	    feed = new TrackerGoalFeed();
	    item = new TrackerGoal();
	    
	    // "HH" is the 24-hour field, so 13:05:00 stays 13:05:00, in the device's default time zone.
	    SimpleDateFormat customFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	   
	    try
	    { 
	    	// Only logs a tracker URL built from GLOBAL values; the flag does not change how the
	    	// reply is parsed.
	    	if (!GLOBAL.areYouUpdatingTrackerGoalData)
	    	{
	    		Log.d("areYouUpdatingTrackerGoalData :",GLOBAL.HWYBaseURL + "/tracker/" + 
	      			   GLOBAL.selectedTrackerID );
	    		
	    	}
    		
    	    // Both keys are required. If either is missing, getString throws and the catch block
    	    // yields a feed with an empty message and one blank item.
    	    String strStatus  = objectJson.getString("status");
    	    String strGlobalMessage = objectJson.getString("globalMessage"); 
    	   
    	    feed.setGlobalMessage(strGlobalMessage);
    	   
    	    // Any status other than success (case ignored) leaves the feed with its global message
    	    // and no items.
    	    if (strStatus.equalsIgnoreCase("success"))
    	    {	
    	    	objectJson.getString("data"); 
    	    	JSONObject recs = objectJson.getJSONObject("data"); 
    	    	JSONArray recGoal = recs.getJSONArray("goal");
    	    	JSONArray recTrackerdata = recs.getJSONArray("trackerData");
    	    	
    	    	   // With data entries, one item is built per entry; with none, a single goal-only
    	    	   // item is built so callers still get the goal settings.
    	    	   if (recTrackerdata.length() >0)
    	    	   {
    	    		    for (int i=0;i < recTrackerdata.length();i++)
    	    		    {
    	    		    	// A fresh instance per entry keeps the items added to the feed from
    	    		    	// sharing one object.
    	    		    	item = new TrackerGoal();
    	    		    	 
    	    		    	// Every item takes its goal fields from the first goal record only. An
    	    		    	// empty goal array makes getJSONObject throw, which sends control to
    	    		    	// the catch block.
    	    		    	JSONObject objGoalRec = recGoal.getJSONObject(0); 
            			    JSONObject objRec = recTrackerdata.getJSONObject(i); 
	    		    	
	            			item.setTrackerID(objGoalRec.getString("trackerID"));
	            			item.setTrackerName(objGoalRec.getString("trackerName"));
	            			item.setTrackerPrompt(objGoalRec.getString("prompt"));
	            			item.setTrackerPrompt2(objGoalRec.getString("prompt2"));
	            			
	            			item.setTrackerMaxValue(objGoalRec.getString("maxValue"));
	            			item.setTrackerMinValue(objGoalRec.getString("minValue"));
	            			
	            			 // This default text is kept unless goalDescription is non-blank after
	            			 // trimming, e.g. "  " keeps the default.
	            			 item.setTrackerDescription("You have no goal setup.");
	
		    		    	 if (!objGoalRec.getString("goalDescription").trim().toString().equals(""))
			    	    		{
		    		    		 if (objGoalRec.getString("goalDescription")!=null)
		    		    		 {
		    		     			item.setTrackerDescription(objGoalRec.getString("goalDescription"));
		    		    		 }
			    	    		}
	            			 
	            			item.setTrackerTargetValue(objGoalRec.getString("goalTargetValue"));
	            			item.setTrackerTargetValue2(objGoalRec.getString("goalTargetValue2"));
	            			item.setTrackerValue(objRec.getString("trackerValue"));
	            			item.setTrackerValue2(objRec.getString("trackerValue2"));
	            			item.setTrackerTimeStamp(objRec.getString("trackerTimeStamp"));
	            			item.setTrackerTimeStampDate(objRec.getString("TrackerTimeStampDate"));
	            			
	            			  
	            			  // A separate try, so a non-numeric timestamp only skips formatting:
	            			  // the server's TrackerTimeStampDate text stays and the item is still
	            			  // added. A value of 1 becomes 1000 ms, formatted in the device's
	            			  // default time zone.
	            			  try
	            				 {
	            				 long timestamp = objRec.getLong("trackerTimeStamp");
	            				    Date time = new Date(timestamp*1000) ;
	            			        
	            			        System.out.println("TIME STAMP :" + timestamp + "=" + customFormat.format(time.getTime()).toString());
	            			  		item.setTrackerTimeStampDate(customFormat.format(time.getTime()).toString());
	            			  
	            				 }
	            				 catch (Exception ee)
	            				 {
	            					 System.out.println(ee.getMessage());
	            					 
	            				 }
	            			 
	            			feed.addItem(item);
    	    		    	
    	    		    	
    	    		    }
    	    	   }
    	    	   else
    	    	   {
    	    		    item = new TrackerGoal();
    	    		    JSONObject objGoalRec = recGoal.getJSONObject(0); 

    	    		    item.setTrackerID(objGoalRec.getString("trackerID"));
        			item.setTrackerName(objGoalRec.getString("trackerName"));
        			item.setTrackerPrompt(objGoalRec.getString("prompt"));
        			item.setTrackerPrompt2(objGoalRec.getString("prompt2"));
        			
        			item.setTrackerMaxValue(objGoalRec.getString("maxValue"));
        			item.setTrackerMinValue(objGoalRec.getString("minValue"));
        			// Unlike the data-entry branch, the description is copied as-is here, so a
        			// blank description stays blank.
        			item.setTrackerDescription(objGoalRec.getString("goalDescription"));
            			item.setTrackerTargetValue(objGoalRec.getString("goalTargetValue"));
            			item.setTrackerTargetValue2(objGoalRec.getString("goalTargetValue2"));

        			Log.d("prompt :",  objGoalRec.getString("prompt"));
        			Log.d("goalDescription :",  objGoalRec.getString("goalDescription"));
        			
        			feed.addItem(item);
        		}
    	    } 
    	   
    	  
    	}
        catch (Exception e)
        {
        	 // Items added before the failure stay in the feed, followed by this blank item, so
        	 // the list holds at least one item after a caught failure.
        	 feed.setGlobalMessage("");
        	
        	 item = new TrackerGoal();
        	 
        	 feed.addItem(item);
        	 
        	Log.d("PPPPPPPPPPPPPPPPPPPPPP",e.getMessage());
        }
       
    }
   
   
   
   /**
    * Builds a date from GLOBAL.selectedTrackerDate, split on "/" as month, day and year, and
    * returns it as seconds since the epoch.
    */
   long returnTimestamp() 
   {
	   
	   // Hours, minutes, seconds and milliseconds keep the current time of day; only the year,
	   // month and day are replaced.
	   Calendar cal = Calendar.getInstance();

	   String[] strTemp = GLOBAL.selectedTrackerDate.split("/");
	   
	   
		  
		  // Fewer than three parts throws ArrayIndexOutOfBoundsException and a non-numeric part
		  // throws NumberFormatException; neither is caught here.
		  int iMon = Integer.parseInt(strTemp[0]);
		  int iDay = Integer.parseInt(strTemp[1]);
		  int iYea = Integer.parseInt(strTemp[2]);
		  
		  // A month of 0 or below becomes 0, so MONTH is set to -1, which the default lenient
		  // Calendar rolls back to December of the previous year.
		  if(iMon<=0)
		  {
			  iMon = 0;
		  }
		  
	   cal.set(Calendar.YEAR, iYea );
	   cal.set(Calendar.MONTH, iMon-1); // Calendar months are 0-based
	   cal.set(Calendar.DAY_OF_MONTH, iDay);
	   java.sql.Date jsqlD = new java.sql.Date(cal.getTime().getTime()) ;
	   System.out.println("===========>" + cal.getTime().getTime());
	   // Dividing milliseconds by 1000 truncates, e.g. 1500 ms becomes 1 second.
	   long currentTimestamp = jsqlD.getTime()/1000;
	   System.out.println(String.valueOf(jsqlD.getTime()/1000));
	   
	   return currentTimestamp;
    }
    
}
