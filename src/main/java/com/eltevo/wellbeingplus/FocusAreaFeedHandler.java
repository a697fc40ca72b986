/*
 * Turns the focus-area JSON reply into a FocusAreaFeed. For each data record it builds a FocusArea
 * and fills its fields. It then parses that record's actionQueue into the area's own action feed
 * before adding the area. All of this runs inside one try, so a missing or mistyped key in any
 * area or action throws, and the catch discards every area already added. A status other than
 * success leaves the feed as it was. Each call appends to the existing feed, so parsing two
 * replies with one handler keeps both.
 */
package com.eltevo.wellbeingplus;

import android.util.Log;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

public class FocusAreaFeedHandler implements Serializable {
    FocusAreaFeed feed = new FocusAreaFeed();

    FocusAreaFeedHandler() {
    }

    /**
     * Reads the member's focus areas, each with its actionQueue, only when status equals
     * "success", ignoring case. Any error leaves an empty feed.
     */
    void parseFocusAreaFeed(JSONObject feed) {
        try {
            if (feed.getString("status").equalsIgnoreCase("success")) {
                JSONArray recs = feed.getJSONArray("data");
                for (int i = 0; i < recs.length(); i++) {
                    JSONObject rec = recs.getJSONObject(i);
                    FocusArea item = new FocusArea();
                    item.setMemberFocusAreadID(rec.getLong("memberFocusAreaID"));
                    item.setDisplayOrder(rec.getInt("displayOrder"));
                    item.setId(rec.getInt("id"));
                    item.setFocusAreaImageUrl(rec.getString("focusAreaImageUrl"));
                    item.setStageImageUrl(rec.getString("stageImageUrl"));
                    item.setFocusAreaName(rec.getString("focusAreaName"));
                    item.setStatus(rec.getString("status"));
                    item.setDescription(rec.getString("description"));
                    JSONArray actions = rec.getJSONArray("actionQueue");
                    for (int k = 0; k < actions.length(); k++) {
                        JSONObject act = actions.getJSONObject(k);
                        FocusAreaActionQueue action = new FocusAreaActionQueue();
                        action.setActionData(act.getString("actionData"));
                        action.setActionType(act.getString("actionType"));
                        action.setActionable(act.getBoolean("actionable"));
                        action.setCompleted(act.getBoolean("completed"));
                        action.setFocusAreaid(act.getLong("focusAreaid"));
                        action.setId(act.getLong("id"));
                        action.setPriority(act.getInt("priority"));
                        action.setSequence(act.getInt("sequence"));
                        action.setText(act.getString("text"));
                        action.setUrl(act.getString("url"));
                        item.objFocusAreaActionQueueFeed.addItem(action);
                    }
                    // The area joins the list only after all of its actions have been read.
                    this.feed.addItem(item);
                }
            }
        } catch (Exception e) {
            // A new object rather than a cleared list, so a reference to the old feed taken
            // earlier still holds the areas added before the failure.
            this.feed = new FocusAreaFeed();
            Log.e("log_tag", "Error parsing data " + e.toString());
        }
    }
}
