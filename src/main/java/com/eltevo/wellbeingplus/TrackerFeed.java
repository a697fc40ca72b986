/*
 * Holds a list of Tracker items together with feed-level message, status, ID and name strings,
 * each defaulting to empty.
 */
package com.eltevo.wellbeingplus;

import java.io.Serializable;
import java.util.List;
import java.util.Vector;

public class TrackerFeed implements Serializable{
	String trackerGlobalMessage="",trackerStatus = "",trackerID="",trackerName="";
    List<Tracker> itemList;


     TrackerFeed(){
		// The Vector starts with capacity 0 and grows on the first add.
		itemList = new Vector<Tracker>(0);
	}


	void addItem(Tracker item) {
		itemList.add(item);
	}
	Tracker getItem(int location) {
		// An index outside 0 to size minus 1 makes the Vector throw
		// ArrayIndexOutOfBoundsException.
		return  itemList.get(location);
	}

    /**
     * Returns the live list, so a caller's changes alter the feed itself.
     */
    List<Tracker> getList() {
		return itemList;
	}

	public void setGlobalMessage(String value)
    {
        trackerGlobalMessage=value;
    }
	public void setTrackerStatus(String value)
	{
		trackerStatus=value;
	}
	public void setTrackerID(String value)
	{
		trackerID=value;
	}
	public void setTrackerName(String value)
	{
		trackerName=value;
	}

    public String getGlobalMessage()
    {
        return trackerGlobalMessage;
    }
	public String getTrackerStatus()
	{
		return trackerStatus;
	}
	public String getTrackerID()
	{
		return trackerID;
	}
	public String getTrackerName()
	{
		return trackerName;
	}
	
}
