/*
 * Holds one message of a consultation thread as read from a "ConsultThreadMessageList" entry: its
 * text, sender, send time and ids. Values stay at their empty or zero defaults until the handler
 * calls the setters.
 */
package com.eltevo.wellbeingplus;

import java.io.Serializable;

public class AHCThreadMessageList implements Serializable {

    String messageText = "";
    String senderName = "";
    /**
     * Filled from the numeric "SendDate" field with getLong.
     */
    long sendDate = 0;
    long threadMessageID = 0;
    /**
     * Copied from the message's own "Thread_ID" key, so it can be compared with the owning
     * AHCThreadList id.
     */
    long threadID = 0;

    AHCThreadMessageList(){ }

    public void setMessageText(String in_param){
        this.messageText = in_param;
    }

    public void setSenderName(String in_param){
        this.senderName = in_param;
    }

    public void setSendDate(long in_param){
        this.sendDate = in_param;
    }

    public void setThreadMessageID(long in_param){
        this.threadMessageID = in_param;
    }

    public void setThreadID(long in_param){
        this.threadID = in_param;
    }

    public String getMessageText(){
        return this.messageText;
    }

    public String getSenderName(){
        return this.senderName;
    }

    public long getSendDate(){
        return this.sendDate;
    }

    public long getThreadMessageID(){
        return this.threadMessageID;
    }

    public long getThreadID(){
        return this.threadID;
    }
}
