/*
 * Holds one consultation thread as parsed from the server's "ConsultThreadList" JSON: the thread's
 * flags, dates, subject and id, plus its messages in arrival order.
 * AHCThreadListFeedHandler.parseMainThreadFeed creates one per thread, fills it through the
 * setters and appends each message with addThreadMessageListItem before adding the thread to the
 * feed.
 */
package com.eltevo.wellbeingplus;

import java.io.Serializable;
import java.util.List;
import java.util.Vector;

public class AHCThreadList  implements Serializable {

    String closeDate = "";
    boolean isOpen = false;
    boolean isPublic = false;
    /**
     * Epoch value copied from the JSON "OpenDate" number, while closeDate stays as the raw JSON
     * string.
     */
    long openDate = 0;
    /**
     * Stored as given from "ReadState"; no range is checked.
     */
    int readState = 0;
    String subject = "";
    long threadID = 0;

    /**
     * Starts empty with capacity 0 and grows on each add; duplicates are kept, so adding the same
     * message twice lists it twice.
     */
    List<AHCThreadMessageList> itemThreadMessageList = new Vector<AHCThreadMessageList>(0);

    AHCThreadList(){ }

    void addThreadMessageListItem(AHCThreadMessageList item){
        itemThreadMessageList.add(item);
    }


    public void setCloseDate(String in_param){
        this.closeDate = in_param;
    }

    public void setIsOpen(boolean in_param){
        this.isOpen = in_param;
    }

    public void setIsPublic(boolean in_param){
        this.isPublic = in_param;
    }

    public void setOpenDate(long in_param){
        this.openDate = in_param;
    }

    public void setReadState(int in_param){
        this.readState = in_param;
    }

    public void setSubject(String in_param){
        this.subject = in_param;
    }

    public void setThreadID(long in_param){
        this.threadID = in_param;
    }

    /**
     * Returns the field itself, so callers that add or remove entries change this thread's message
     * list.
     */
    List<AHCThreadMessageList> getThreadMessageList(){
        return this.itemThreadMessageList;
    }

    public String getCloseDate(){
        return this.closeDate;
    }

    public boolean getIsOpen(){
        return this.isOpen;
    }

    public boolean getIsPublic(){
        return this.isPublic;
    }

    public long getOpenDate(){
        return this.openDate;
    }

    public int getReadState(){
        return this.readState;
    }

    public String getSubject(){
        return this.subject;
    }

    public long getThreadID(){
        return this.threadID;
    }
}
