/*
 * Holds one tracker reading and its goal settings as plain Serializable strings.
 * TrackerGoalFeedHandler fills these from a server JSON reply, and screens read them back.
 * Goal-level data (name, prompts, limits, targets and description) comes from the reply's first
 * goal record. The reading values and timestamps come from a single tracker data entry. Every
 * field starts as an empty string, so a getter returns "" rather than null unless a setter was
 * given null.
 */
package com.eltevo.wellbeingplus;

import java.io.Serializable;

public class TrackerGoal implements Serializable {
	/**
	 * TrackerGoalFeedHandler does not set this, so it stays empty on parsed items.
	 */
	String trackerStatus = "";
	String trackerID = "";//Tracker identification
	String trackerName = "";//name of the tracker.
	String trackerDescription = "";//The description the goal of this tracker.
	/**
	 * Paired with trackerTargetValue2; the handler fills both from goalTargetValue and
	 * goalTargetValue2 and keeps them as text, so callers must parse them before doing arithmetic.
	 */
	String trackerTargetValue = "";//The desired specific value
	String trackerTargetValue2 = "";
	/**
	 * Copied as text from the goal record's maxValue and minValue, so comparing them needs parsing
	 * first.
	 */
	String trackerMaxValue = "";
	String trackerMinValue = "";
	/**
	 * Raw reading time from a tracker data entry; when it parses as a long it is taken as seconds
	 * since the epoch, e.g. 90 becomes 90000 ms before formatting.
	 */
	String trackerTimeStamp = "";
	/**
	 * Readable reading time; the feed handler replaces the server's text with "dd/MM/yyyy
	 * HH:mm:ss" whenever trackerTimeStamp parses as a number.
	 */
	String trackerTimeStampDate = "";
	/**
	 * Reading and optional second reading from a tracker data entry; both stay empty on the
	 * goal-only item built when the reply has no data entries.
	 */
	String trackerValue = "";
	String trackerValue2 = "";
	/**
	 * Filled from the goal record's prompt and prompt2 keys.
	 */
	String trackerPrompt = "";
	String trackerPrompt2 = "";
	
   /**
    * Package-private, so only classes in this package, such as the feed handler, can create
    * instances.
    */
   TrackerGoal()
	   {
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
	   
   public void setTrackerDescription(String in_param) {
	   this.trackerDescription = in_param;
   }  
	   
	public void setTrackerTargetValue(String in_param) {
	    this.trackerTargetValue = in_param;
	 } 
	public void setTrackerTargetValue2(String in_param) {
	    this.trackerTargetValue2 = in_param;
	 } 
	
	public void setTrackerMaxValue(String in_param) {
	    this.trackerMaxValue = in_param;
	 } 
	
	public void setTrackerMinValue(String in_param) {
	    this.trackerMinValue = in_param;
	 } 
	
	public void setTrackerTimeStamp(String in_param) {
	    this.trackerTimeStamp = in_param;
	 } 
	public void setTrackerTimeStampDate(String in_param) {
	    this.trackerTimeStampDate = in_param;
	 } 
	public void setTrackerValue(String in_param) {
	    this.trackerValue = in_param;
	 } 
	public void setTrackerValue2(String in_param) {
	    this.trackerValue2 = in_param;
	 } 
	
	public void setTrackerPrompt(String in_param) {
	    this.trackerPrompt = in_param;
	 } 
	
	public void setTrackerPrompt2(String in_param) {
	    this.trackerPrompt2 = in_param;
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
	      
	public String  getTrackerDescription () {
		      return this.trackerDescription;
	}
	      
	public String  getTrackerTargetValue () {
		      return this.trackerTargetValue;
	}	
	
	public String  getTrackerTargetValue2 () {
	      return this.trackerTargetValue2;
	}	 
	
	public String  getTrackerMaxValue () {
	      return this.trackerMaxValue;
	}	
	
	public String  getTrackerMinValue () {
	      return this.trackerMinValue;
	}	
	
	public String  getTrackerTimeStamp () {
	      return this.trackerTimeStamp;
	}	
	public String  getTrackerTimeStampDate () {
	      return this.trackerTimeStampDate;
	}	
	public String  getTrackerValue () {
	      return this.trackerValue;
	}	
	public String  getTrackerValue2 () {
	      return this.trackerValue2;
	}	
	
	public String  getTrackerPrompt () {
	      return this.trackerPrompt;
	}	
	
	public String  getTrackerPrompt2 () {
	      return this.trackerPrompt2;
	}	
}
