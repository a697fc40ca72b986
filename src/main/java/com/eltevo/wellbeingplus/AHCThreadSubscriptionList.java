/*
 * Holds one thread subscription record: who subscribed, the thread and subscription ids, and who
 * created or updated the record and when. Every field starts as an empty string or zero and
 * changes only through its setter, which stores the value without checking it. Unlike the thread
 * and message classes, all its dates are kept as strings, so any parsing or ordering by date is
 * left to the caller.
 */
package com.eltevo.wellbeingplus;

import java.io.Serializable;

public class AHCThreadSubscriptionList implements Serializable {
    String createdBy = "";
    String createdDate = "";
    /**
     * The field and its accessors use the spelling "subcription", so any caller has to match that
     * spelling.
     */
    String subcriptionDate = "";
    String subscriberName = "";
    /**
     * Zero means the user id has not been set.
     */
    long subscriberUserID = 0;
    long threadID = 0;
    long threadSubscriptionID = 0;
    String updatedBy = "";
    String updatedDate = "";

    AHCThreadSubscriptionList(){ }


    public void setCreatedBy(String in_param){
        this.createdBy = in_param;
    }

    public void setCreatedDate(String in_param){
        this.createdDate = in_param;
    }

    public void setSubcriptionDate(String in_param){
        this.subcriptionDate = in_param;
    }

    public void setSubscriberName(String in_param){
        this.subscriberName = in_param;
    }

    public void setSubscriberUserID(long in_param){
        this.subscriberUserID = in_param;
    }

    public void setThreadID(long in_param){
        this.threadID = in_param;
    }

    public void setThreadSubscriptionID(long in_param){
        this.threadSubscriptionID = in_param;
    }

    public void setUpdatedBy(String in_param){
        this.updatedBy = in_param;
    }

    public void setUpdatedDate(String in_param){
        this.updatedDate = in_param;
    }


    public String getCreatedBy(){
        return this.createdBy;
    }

    public String getCreatedDate(){
        return this.createdDate;
    }

    public String getSubcriptionDate(){
        return this.subcriptionDate;
    }

    public String getSubscriberName(){
        return this.subscriberName;
    }

    public long getSubscriberUserID(){
        return this.subscriberUserID;
    }

    public long getThreadID(){
        return this.threadID;
    }

    public long getThreadSubscriptionID(){
        return this.threadSubscriptionID;
    }

    public String getUpdatedBy(){
        return this.updatedBy;
    }

    public String getUpdatedDate(){
        return this.updatedDate;
    }

}
