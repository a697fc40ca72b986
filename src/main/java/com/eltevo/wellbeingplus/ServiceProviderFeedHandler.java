/*
 * Turns a JSON provider response into a ServiceProviderFeed. The feed sits in a static field, so
 * each constructor call replaces it for all handler instances, and getFeed returns the one created
 * last. Parsing fills that feed in place.
 */
package com.eltevo.wellbeingplus;

import java.util.Iterator;

import org.json.JSONObject;

public class ServiceProviderFeedHandler {

	static ServiceProviderFeed feed;
	ServiceProvider item;
	String providerGlobalMessage;

	ServiceProviderFeedHandler() {
		feed = new ServiceProviderFeed();
		item = new ServiceProvider();
	}

	ServiceProviderFeed getFeed() {
		return feed;
	}

	public void setGlobalMessage(String in_param) {
		providerGlobalMessage = in_param;
	}

	public String getGlobalMessage() {
		return providerGlobalMessage;
	}

	/**
	 * Status and globalMessage are stored first. Any JSON error, such as a missing key, ends
	 * parsing silently, and entries already added stay in the feed.
	 */
	void parseServiceProviderFeed(JSONObject objectJson) {
		item = new ServiceProvider();
		try {

			String strStatus = objectJson.getString("status");
			String strGlobalMessage = objectJson.getString("globalMessage");
			feed.setGlobalMessage(strGlobalMessage);
			feed.setProviderStatus(strStatus);

			// Only a status of success, in any case, leads on to data, which is read as text and
			// parsed again as an object.
			if (strStatus.equalsIgnoreCase("success")) {
				String valueObj = objectJson.getString("data").trim();
				JSONObject dataObj = new JSONObject(valueObj);
				Iterator<?> keys = dataObj.keys();
				while (keys.hasNext()) {
					String key = (String) keys.next();

					// Each object-valued top key names a provider, and each of its inner keys is a
					// server type. For example {"A":{"live":{...}}} gives one entry named A with
					// type LIVE.
					if (dataObj.get(key) instanceof JSONObject) {
						JSONObject objServerInfo = dataObj.getJSONObject(key);
						Iterator<?> keys2 = objServerInfo.keys();
						while (keys2.hasNext()) {
							item = new ServiceProvider();
							item.setProviderName(key);
							String keyT = (String) keys2.next();
							JSONObject keyTObj = objServerInfo
									.getJSONObject(keyT);
							item.setServerType(keyT.trim().toLowerCase()
									.toUpperCase());
							System.out.println("SERVER TYPE :" + key + "=="
									+ keyT.trim().toLowerCase().toUpperCase());
							item.setServiceBaseURL(keyTObj
									.getString("HWYBaseURL"));
							item.setServiceBaseImageURL(keyTObj
									.getString("HWYImageBaseURL"));
							feed.addItem(item);
						}
					}
				}

			}
		} catch (Exception e) {

		}
	}
}
