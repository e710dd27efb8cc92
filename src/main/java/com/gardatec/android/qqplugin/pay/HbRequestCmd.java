package com.gardatec.android.qqplugin.pay;

/**
 * The action name of the red-packet requests: the request class (HbRequestHandler) that
 * NetRequestFactory builds for it. The codes TenpayInterface sends: 2 share a red packet, 3 pack
 * (send) one, 4 confirm its pay, 9 the QZone red packet's callback.
 */
public final class HbRequestCmd {
	public static final String TYPE = "com.gardatec.android.qqplugin.request.HbRequestHandler";

	private HbRequestCmd() {
	}
}
