/*
 * Receives each BridgeCall outcome: the caller's class name, its request code, and a JSON result
 * or null.
 */
package com.gardatec.android.qqplugin.bridge;

import org.json.JSONObject;

public abstract interface BridgeCallback {

	public abstract void onBLCallback(final String className,final int what,final JSONObject result);
}
