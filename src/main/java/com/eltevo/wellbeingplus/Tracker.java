package com.eltevo.wellbeingplus;

import java.io.Serializable;

/**
 * A serializable holder for one tracker's status, ID and name strings; each starts as an empty
 * string until its setter is called.
 */
public class Tracker implements Serializable{
	String trackerStatus = "",trackerID="",trackerName="";


     /**
      * The constructor is package-private, so only code in this package creates trackers.
      */
     Tracker(){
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
