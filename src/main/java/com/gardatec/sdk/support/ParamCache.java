package com.gardatec.sdk.support;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

/** Values the host hands over ahead of a call (setCache), by key, for the requests that follow. */
public final class ParamCache {

	private static final ConcurrentHashMap<String, String> VALUES = new ConcurrentHashMap<String, String>();

	private ParamCache() {
	}

	public static void update(JSONObject obj) {
		Iterator it = obj.keys();
		while (it.hasNext()) {
			String key = (String) it.next();
			VALUES.put(key, obj.optString(key));
		}
	}
}
