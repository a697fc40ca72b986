/*
 * Top-level result of one thread-list parse: the server's global message plus the threads in the
 * order the handler added them.
 */
package com.eltevo.wellbeingplus;

import java.io.Serializable;
import java.util.List;
import java.util.Vector;

public class AHCThreadListFeed implements Serializable {

    /**
     * Null until setGlobalMessage runs.
     */
    String globalMessage;

    List<AHCThreadList> itemThreadList = new Vector<AHCThreadList>(0);

    AHCThreadListFeed(){ }

    void addThreadListItem(AHCThreadList item){
        itemThreadList.add(item);
    }

    /**
     * Direct index into the list; a location outside 0..size-1 throws IndexOutOfBoundsException.
     */
    AHCThreadList getThreadListItem(int location){
        return itemThreadList.get(location);
    }

    List<AHCThreadList> getThreadList(){
        return this.itemThreadList;
    }

    public void setGlobalMessage(String in_param){
        this.globalMessage = in_param;
    }

    public String getGlobalMessage(){
        return this.globalMessage;
    }
}
