/*
 * Collects the parsed result of one tracker goal reply: a global message plus an ordered list of
 * TrackerGoal items built by TrackerGoalFeedHandler. Items keep the order in which addItem
 * receives them.
 */
package com.eltevo.wellbeingplus;

import java.io.Serializable;
import java.util.List;
import java.util.Vector;

public class TrackerGoalFeed implements Serializable {
	String trackerGlobalMessage = "";
	String trackerStatus = "";
	String trackerID = "";
	String trackerName = "";
	/**
	 * A Vector with initial capacity 0; getList hands out this same list, so changes made through
	 * it show up in the feed.
	 */
	List <TrackerGoal> itemList = new Vector<>(0);
	
	
   TrackerGoalFeed()
   {
   }
   
   
   void addItem(TrackerGoal item)
   {
      itemList.add(item);
   }
   
   /**
    * Throws IndexOutOfBoundsException when location is outside 0 to size minus one, e.g. for any
    * index on an empty feed.
    */
   TrackerGoal getItem(int location)
   {
      return itemList.get(location);
   }
   
   List <TrackerGoal> getList()
   {
      return itemList;
   }
   
	   
   public void setGlobalMessage(String in_param) {
	      this.trackerGlobalMessage = in_param;
	   }
	   
   public void setTrackerStatus(String in_param) {
	      this.trackerStatus = in_param;
	   }
	   
   public void setTrackerID(String in_param) {
	      this.trackerID = in_param;
      }
	   
   public void setTrackerName(String in_param) {
		      this.trackerName = in_param;
	   }
		   
	   
	   
   public String  getGlobalMessage () {
	   	   return this.trackerGlobalMessage;
	   }

   public String  getTrackerStatus () {
	   	   return this.trackerStatus;
   }
      
	public String  getTrackerID () {
   	   return this.trackerID;
      }
      
	public String  getTrackerName () {
	      return this.trackerName;
	 }
}
