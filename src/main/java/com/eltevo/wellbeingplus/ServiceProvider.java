/*
 * A plain holder for one provider entry: its name, server type and the two base URLs filled in by
 * the feed parser.
 */
package com.eltevo.wellbeingplus;

public class ServiceProvider {

	private String _providerName;
	private String _serverType;
	private String _serviceBaseURL;
	private String _serviceBaseImageURL;
	

	/**
	 * Fields start as empty strings, so the getters return "" rather than null before any setter
	 * runs.
	 */
	public ServiceProvider() {
		_providerName = "";
		_serverType = "";
		_serviceBaseURL = "";
		_serviceBaseImageURL = "";
	}
	
	/**
	 * Each setter trims its argument, so " LIVE " is stored as "LIVE"; a null argument throws a
	 * NullPointerException.
	 */
	public void setProviderName(String inPara)
	{
		_providerName= inPara.trim();
	}
	
	public void setServerType(String inPara)
	{
		_serverType = inPara.trim();
	}
	
	public void setServiceBaseURL(String inPara)
	{
		_serviceBaseURL = inPara.trim();
	}
	
	public void setServiceBaseImageURL(String inPara)
	{
		_serviceBaseImageURL = inPara.trim();
	}
	
	public String getProviderName()
	{
		return _providerName;
	}
	
	public String getServerType()
	{
		return _serverType;
	}
	
	public String getServiceBaseImageURL()
	{
		return _serviceBaseImageURL;
	}
	
	public String getServiceBaseURL()
	{
		return _serviceBaseURL;
	}
	

}
