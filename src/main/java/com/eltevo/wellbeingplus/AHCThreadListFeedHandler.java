/*
 * Turns the server's thread-list JSON into an AHCThreadListFeed and offers helpers that convert
 * date strings to dates and timestamps. parseMainThreadFeed replaces the shared feed field on
 * every call, and getFeed then returns that latest result. The threadListItem and
 * threadMessageListItem fields hold the item currently being filled and get a fresh instance for
 * each JSON entry. returnTimestamp reads the selected tracker date from GLOBAL instead of taking a
 * parameter.
 */
package com.eltevo.wellbeingplus;

import android.util.Log;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class AHCThreadListFeedHandler implements Serializable {

    AHCThreadListFeed feed = new AHCThreadListFeed();
    AHCThreadList threadListItem = new AHCThreadList();
    AHCThreadMessageList threadMessageListItem = new AHCThreadMessageList();

    AHCThreadListFeedHandler(){ }

    AHCThreadListFeed getFeed(){
        return this.feed;
    }

    public  String JSONDATETODates(String json_date )
    {
        // Milliseconds sit between the 6-character prefix and the first "-"
        int index = json_date.indexOf("-");
        // For "/Date(86400000-0500)/" the first "-" is at index 14, so substring(6, 14) gives
        // "86400000"; the offset after "-" is ignored, and a string with no "-" makes indexOf
        // return -1 and substring throw.
        Date dates = new Date(Long.parseLong(json_date.substring(6, index)));
        // Formats in the device's default time zone, so the same input prints different wall-clock
        // text on differently set devices.
        String theDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(dates);
        return theDate;
    }

    /**
     * Takes the text between the first "(" and the first ")": "/Date(86400000)/" gives 86400000
     * ms; any sign or offset inside the brackets makes Long.valueOf throw NumberFormatException.
     */
    public static Date JsonDateToDate(String jsonDate){

        int idx1 = jsonDate.indexOf( "(" );
        int idx2 = jsonDate.indexOf( ")" );
        String value = jsonDate.substring( idx1+1, idx2 );
        long millis = Long.valueOf(value);
        return new Date( millis );

    }

    /**
     * For "/Date(1000+0200)/" the split gives "1000" and "0200", the offset becomes 200 * 36000 =
     * 7200000, and the result is Date(7201000); input without "+" has no timeSegments[1] and
     * throws ArrayIndexOutOfBoundsException.
     */
    private Date returnDateFromJSONDate(String date_json) {
        //To get milliseconds, between the brackets
        String[] timeSegments = date_json
                .substring(date_json.indexOf("(") + 1, date_json.indexOf(")"))
                .split("\\+");
        // convert to milliseconds
        // the time zone offset is at position 1 in timeSegments
        int timeZoneOffSet = Integer.valueOf(timeSegments[1]) * 36000;

        // get the first value in the array, the actual date in milliseconds since 1970
        long millis = Long.valueOf(timeSegments[0]);

        Date time = new Date(millis + timeZoneOffSet);
        return time;
    }


    void parseMainThreadFeed(JSONObject objectJson) {

        // A fresh feed each call means getFeed never mixes entries from earlier responses.
        feed = new AHCThreadListFeed(); //reset from the beginning

        threadListItem = new AHCThreadList();

        try {
            //Check if success or not plus get any globalMessage
            boolean strStatus = objectJson.getBoolean("fail");

            String strGlobalMessage = objectJson.getString("globalMessage");

            // The global message is stored before "fail" is checked, so it survives even when the
            // response reports failure.
            feed.setGlobalMessage(strGlobalMessage);

            // On failure the feed keeps an empty thread list.
            if( !strStatus ) {
                objectJson.getString("data");
                JSONObject objRecWhole = null;

                objRecWhole = objectJson.getJSONObject("data");

                JSONArray recThreadList = objRecWhole.getJSONArray("ConsultThreadList");

                JSONObject objRecThreadItem = null;


                System.out.println(String.valueOf(recThreadList.length()));

                if( recThreadList.length() > 0 ) {

                    for (int i = 0; i < recThreadList.length(); i++) {
                            // A new object per thread so entries added to the feed do not share
                            // state.
                            threadListItem = new AHCThreadList();

                            objRecThreadItem = recThreadList.getJSONObject(i);

                            threadListItem.setCloseDate(objRecThreadItem.getString("CloseDate"));

                            threadListItem.setIsOpen(objRecThreadItem.getBoolean("IsOpen"));

                            threadListItem.setIsPublic(objRecThreadItem.getBoolean("IsPublic"));

                            threadListItem.setOpenDate(objRecThreadItem.getLong("OpenDate"));

                            threadListItem.setReadState(objRecThreadItem.getInt("ReadState"));

                            threadListItem.setSubject(objRecThreadItem.getString("Subject"));

                            threadListItem.setThreadID(objRecThreadItem.getLong("Thread_ID"));

                            JSONArray objRecThreadMessageList = objRecThreadItem.getJSONArray("ConsultThreadMessageList");

                            JSONObject objRecThreadMessageItem = null;

                            for (int j = 0; j < objRecThreadMessageList.length(); j++) {

                                // Likewise a new message object per entry; reusing one would make
                                // every added message the same object.
                                threadMessageListItem = new AHCThreadMessageList();

                                objRecThreadMessageItem = objRecThreadMessageList.getJSONObject(j);

                                threadMessageListItem.setMessageText(objRecThreadMessageItem.getString("MessageText"));

                                threadMessageListItem.setSenderName(objRecThreadMessageItem.getString("SenderName"));

                                threadMessageListItem.setSendDate(objRecThreadMessageItem.getLong("SendDate"));

                                threadMessageListItem.setThreadID(objRecThreadMessageItem.getLong("Thread_ID"));

                                threadMessageListItem.setThreadMessageID(objRecThreadMessageItem.getLong("ThreadMessage_ID"));

                                //Add these to threadMessageListItem
                                threadListItem.addThreadMessageListItem(threadMessageListItem);
                            }






                            //and now we've added everything
                            feed.addThreadListItem(threadListItem);
                        }

                }
            }
        } catch (Exception e) {
            // Any missing key or wrong type throws and lands here, ending the loop; threads added
            // before the failure stay in the feed.
            Log.d("PPPPPPPPPPPPPPPPPPPPPP", e.getMessage() );
        }

    }

    /**
     * Reads GLOBAL.selectedTrackerDate as month/day/year split on "/"; a month of 3 sets
     * Calendar.MONTH to 2 because Calendar counts months from 0, and a month of 0 or less becomes
     * -1, which the default lenient Calendar rolls into December of the previous year.
     */
    long returnTimestamp() {
        Calendar cal = Calendar.getInstance();
        String[] strTemp = GLOBAL.selectedTrackerDate.split("/");
        int iMon = Integer.parseInt(strTemp[0]);
        int iDay = Integer.parseInt(strTemp[1]);
        int iYea = Integer.parseInt(strTemp[2]);

        if( iMon <= 0 ) { iMon = 0; }

        // Only year, month and day are set, so hours, minutes, seconds and milliseconds keep the
        // current time of day.
        cal.set(Calendar.YEAR, iYea); //set year
        cal.set(Calendar.MONTH, iMon - 1); //set month

        cal.set(Calendar.DATE, iDay); //set day

        java.sql.Date jsqlD = new java.sql.Date(cal.getTime().getTime());
        System.out.println("===========>"  + cal.getTime().getTime());

        // Dividing by 1000 drops the milliseconds and gives whole seconds since the epoch.
        long currentTimestamp = jsqlD.getTime() / 1000;

        System.out.println(String.valueOf(jsqlD.getTime() / 1000));

        return currentTimestamp;
    }
}
