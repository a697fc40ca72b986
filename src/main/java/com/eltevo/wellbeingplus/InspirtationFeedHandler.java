/*
 * Builds the inspiration feed from a JSON reply. Each data record becomes an Inspiration whose
 * path is HWYImageBaseURL followed by ImageString, so that base must be set before parsing. A
 * missing or mistyped key anywhere throws, and the catch replaces the feed with a new empty one. A
 * status other than success leaves the feed as it was, and each call appends.
 */
package com.eltevo.wellbeingplus;

import android.util.Log;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

public class InspirtationFeedHandler implements Serializable {
    InspirationFeed feed = new InspirationFeed();

    InspirtationFeedHandler() {
    }

    /**
     * Reads inspirations only when status equals "success", ignoring case: each item's
     * ImageString (appended to HWYImageBaseURL) and Title. Any error leaves an empty feed.
     */
    void parseInspirationFeed(JSONObject feed) {
        try {
            if (feed.getString("status").equalsIgnoreCase("success")) {
                JSONArray recs = feed.getJSONArray("data");
                for (int i = 0; i < recs.length(); i++) {
                    Inspiration item = new Inspiration();
                    JSONObject rec = recs.getJSONObject(i);
                    item.setInspirationImagePath(GLOBAL.HWYImageBaseURL + rec.getString("ImageString"));
                    item.setInspirationImageTitle(rec.getString("Title"));
                    this.feed.addItem(item);
                }
            }
        } catch (Exception e) {
            this.feed = new InspirationFeed();
            Log.e("log_tag", "Error parsing data " + e.toString());
        }
    }
}
