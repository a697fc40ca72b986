/*
 * Turns a JSON reply into a RewardsFeed. When status is success, each element of the data array
 * becomes a Rewards whose image URL is GLOBAL.HWYImageBaseURL plus ImageString and whose points
 * are the raw Points string. The reversed points digits are also written into the shared
 * GLOBAL.arrRewards list. Items accumulate across calls on the same handler until a parse error
 * replaces the feed.
 */
package com.eltevo.wellbeingplus;

import android.util.Log;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RewardsFeedHandler implements Serializable {
    RewardsFeed feed = new RewardsFeed();
    Rewards item = new Rewards();
    String trackerGlobalMessage;

    RewardsFeedHandler() {
    }

    RewardsFeed getFeed() {
        return this.feed;
    }

    void parseRewardsFeed(JSONObject feed) {
        this.item = new Rewards();
        Log.d("REWARDS URL :", GLOBAL.HWYBaseURL + "/rewards?token=***&imageSize=220");
        try {
            if (feed.getString("status").equalsIgnoreCase("success")) {
                feed.getString("data");
                JSONArray recs = feed.getJSONArray("data");
                for (int i = 0; i < recs.length(); i++) {
                    this.item = new Rewards();
                    JSONObject rec = recs.getJSONObject(i);
                    this.item.setRewardImagePath(GLOBAL.HWYImageBaseURL + rec.getString("ImageString"));
                    this.item.setRewardPoints(rec.getString("Points"));
                    // Digits are stored least significant first
                    String revPts = new StringBuffer(this.item.getRewardPoints()).reverse().toString();
                    System.out.println("REWARD POINTS :" + revPts);
                    if (revPts.length() > 0) {
                        // For Points "250", revPts is "052", so slots 0, 1 and 2 get "0", "5" and
                        // "2". Later records overwrite the same slots, and slots past the string's
                        // length keep earlier values.
                        for (int j = 0; j < revPts.length(); j++) {
                            GLOBAL.arrRewards.set(j, String.valueOf(revPts.charAt(j)));
                        }
                    }
                    this.feed.addItem(this.item);
                }
            }
        } catch (JSONException e) {
            // On a JSON error the feed is swapped for an empty one, which drops items added before
            // the failure, including those from earlier calls.
            this.feed = new RewardsFeed();
            Log.e("log_tag", "Error parsing data " + e.toString());
        } catch (ArrayIndexOutOfBoundsException e) {
        } catch (Exception e) {
            this.feed = new RewardsFeed();
            Log.e("log_tag", "Error parsing data " + e.toString());
        }
    }
}
