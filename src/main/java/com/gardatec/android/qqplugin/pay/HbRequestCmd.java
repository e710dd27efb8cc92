package com.gardatec.android.qqplugin.pay;

/**
 * The action name of the red packet requests (detail, grab, share, send): the request class
 * (HbRequestHandler) that NetRequestFactory builds for it.
 */
public final class HbRequestCmd {
	public static final String TYPE = "com.gardatec.android.qqplugin.request.HbRequestHandler";
	/** The same action under the names the red packet screens use. */
	public static final String HB_CMD = TYPE;
	public static final String grapHb = TYPE;

	private HbRequestCmd() {
	}
}
