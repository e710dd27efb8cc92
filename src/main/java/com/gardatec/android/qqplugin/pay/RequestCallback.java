package com.gardatec.android.qqplugin.pay;

import org.json.JSONObject;

/**
 * Answers of a NetProgress request: a reply with retcode 0, a reply with no data, and an error
 * reply (or a failed request). The action name is the request's class name.
 */
public interface RequestCallback {
	void onBLCallback(String actionName, int actionCode, JSONObject infoDataJson);

	void onBLCallbackDataEmpty(String actionName, int actionCode, JSONObject infoDataJson);

	void onBLCallbackError(String actionName, int actionCode, JSONObject infoDataJson);
}
