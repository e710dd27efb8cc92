package com.gardatec.sdk.util;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.gardatec.sdk.util.DisplayUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** The host API's request-map helpers. */
public final class CommonUtil {

	private CommonUtil() {
	}

	public static boolean isEmpty(String s) {
		return TextUtils.isEmpty(s);
	}

	/** Puts value under key when it is not empty (requests drop empty values anyway). */
	public static void putParam(Map map, String key, String value) {
		if (map != null && !TextUtils.isEmpty(value)) {
			map.put(key, value);
		}
	}

	/** The bundle's values as text, by key. */
	public static Map bundleToMap(Bundle bundle) {
		Map map = new HashMap();
		if (bundle != null) {
			for (String key : bundle.keySet()) {
				Object v = bundle.get(key);
				if (v != null) {
					map.put(key, String.valueOf(v));
				}
			}
		}
		return map;
	}

	/** The JSON object's values as text, by key; empty for empty or bad JSON. */
	public static Map jsonToMap(String json) {
		Map map = new HashMap();
		if (TextUtils.isEmpty(json)) {
			return map;
		}
		try {
			JSONObject obj = new JSONObject(json);
			Iterator it = obj.keys();
			while (it.hasNext()) {
				String key = (String) it.next();
				map.put(key, obj.optString(key));
			}
		} catch (Exception e) {
			Logger.e("jsonToMap: " + e.getMessage());
		}
		return map;
	}

	/** Closes the pay SDK's screens of the process. */
	public static void closeSdk(Context context, long processId) {
		DisplayUtil.sendFinishBroadcast(context, processId);
	}
}
