/*
 * Turns a JSON tracker reply into a TrackerFeed that is created once in the constructor. Each
 * parseTrackerFeed call stores the reply's globalMessage on the feed and, when status is success,
 * appends one Tracker per element of the data array. Items from repeated calls accumulate in the
 * same feed.
 */
package com.eltevo.wellbeingplus;

import android.util.Log;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

public class TrackerFeedHandler implements Serializable{
	TrackerFeed feed;
    Tracker item;
    /**
     * This field is set only through setGlobalMessage; parsing writes the message to the feed
     * instead.
     */
    String trackerGlobalMessage;
    

    TrackerFeedHandler(){
		 feed = new TrackerFeed();
		 item = new Tracker();
	}
	TrackerFeed getFeed() {
		return feed;
	}



    public void setGlobalMessage(String value)
    {
        trackerGlobalMessage=value;
    }
    public String getGlobalMessage()
    {
        return trackerGlobalMessage;
    }
	//fetching tracker details from json and storing in the tracker objects.
	void parseTrackerFeed(JSONObject objectJson) {
		item = new Tracker();
		// The token is masked in this log line.
		Log.d("URL PARSE :", GLOBAL.HWYBaseURL+"/trackers?token=***");
    		
			String strStatus="",strMessage="";
			
			try {
				strStatus =objectJson.getString("status");				
				 strMessage =objectJson.getString("globalMessage");
                feed.setGlobalMessage(strMessage);
				// The comparison ignores case, so "SUCCESS" also counts; any other status stores
				// only the message and leaves the list unchanged.
				if (strStatus.equalsIgnoreCase("success")) {
                    objectJson.getString("data");
					//getting array of the trackers
					JSONArray recs=objectJson.getJSONArray("data");
					for(int i=0;i<recs.length();++i)
					{
						// Each element gets its ID and name; the tracker's status is left empty.
						item=new Tracker();
						JSONObject objRec=recs.getJSONObject(i);
                        item.setTrackerID(objRec.getString("id").toString());
                        item.setTrackerName(objRec.getString("trackerName").toString());
                        item.setTrackerID(objRec.getString("id").toString());
						feed.addItem(item);
					}
				}

			} catch (Exception e) {
                // Any exception (missing key, non-array data) clears the message and appends a
                // blank Tracker after the items already added. For example, with three elements
                // where the second lacks trackerName, the list ends with the first tracker and one
                // blank one.
                feed.setGlobalMessage("");
                item=new Tracker();
                feed.addItem(item);
                Log.d("PPPPPPPPPPPPPPPPPPPPPP",e.getMessage());
				
			}
		}
}
