/*
 * Holds one process-wide key and JSON response, with a freshness window measured from a
 * caller-supplied millisecond timestamp. Callers store through storeWithTimeWindow, then check
 * isFresh against System.currentTimeMillis. clear drops the data, zeroes the timestamp and marks
 * the entry expired.
 */
package com.gardatec.android.qqplugin.util;

import org.json.JSONObject;

public class ResponseCache {
	
	private static ResponseCache instance = new ResponseCache();
	
	private String key;
	private JSONObject data;
	private long timestamp;
	private long timeWindow = 5 * 1000;
	private boolean expired = false;
	
	private ResponseCache() {
		
	}
	
	public static ResponseCache getInstance() {
		return instance;
	}
	
	public void store(String key, JSONObject data) {
		this.key = key;
		this.data = data;
		this.expired = false;
	}
	
	public void storeWithTimeWindow(String key, JSONObject data, long timestamp) {
		this.store(key, data);
		this.timestamp = timestamp;
		
		if (data != null) {
			int timeWindow = data.optInt("time_window", -1);
			if (timeWindow != -1) {
				// A time_window of 30 becomes 30000 ms, and this window stays in force for later
				// stores.
				this.timeWindow = timeWindow * 1000;
			}
		}
	}
	
	public JSONObject getData() {
		return this.data;
	}
	
	public void clear() {
		this.data = null;
		this.timestamp = 0;
		this.expired = true;
	}
	
	public String getKey() {
		return this.key;
	}
	
	public boolean isFresh() {
		long current = System.currentTimeMillis();
		return (current - this.timestamp) <= this.timeWindow;
	}
	
	public boolean isExpired() {
		return this.expired;
	}

}
