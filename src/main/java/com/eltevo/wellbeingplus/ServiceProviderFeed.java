/*
 * Collects the result of one provider-feed parse: the response status, its global message and the
 * ServiceProvider entries, kept in the order they were added.
 */
package com.eltevo.wellbeingplus;

import java.util.List;
import java.util.Vector;

	public class ServiceProviderFeed {
	     
	    String providerGlobalMessage = "";
	    String providerStatus = "";
	    /**
	     * The list starts empty and only grows, because nothing here removes or resets entries.
	     */
	    List<ServiceProvider> itemList = new Vector<ServiceProvider>(0);
	    
	    ServiceProviderFeed() {
	    	
	    }
	     
	    void addItem(ServiceProvider item) {
	        itemList.add(item);
	    }
	     
	    ServiceProvider getItem(int location) {
	        return itemList.get(location);
	    }
	     
	    /**
	     * Returns the live list itself, so callers see and can change the stored entries.
	     */
	    List<ServiceProvider> getList() {
	    	
	        return itemList;
	    }
	    
	    public void setGlobalMessage(String in_param)
	    {
	    	providerGlobalMessage = in_param;
	    }
	    
	    public void setProviderStatus(String in_param)
	    {
	    	providerStatus = in_param;
	    }
	    
	    public String getGlobalMessage()
	    {
	    	return providerGlobalMessage;
	    }
	    
	    public String getProviderStatus()
	    {
	    	return providerStatus;
	    }
	}
