/*
 * Builds a BridgeCall by reflective class lookup. Returns null if loading, instantiating or
 * casting fails. The class needs an accessible no-argument constructor.
 */
package com.gardatec.android.qqplugin.bridge;

public class BridgeFactory {

	public static BridgeCall create(String className) {
		BridgeCall call = null;
		try {
			call = (BridgeCall) Class.forName(className).newInstance();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return call;
	}

}
