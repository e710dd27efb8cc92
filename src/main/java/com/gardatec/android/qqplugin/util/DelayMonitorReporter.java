package com.gardatec.android.qqplugin.util;

/**
 * The pay screens' delay-monitor reports (condition errors, password errors, skipped password):
 * short reports through PayStatReporter.
 */
public final class DelayMonitorReporter {
	private DelayMonitorReporter() {
	}

	public static void report(String uin, int page, String action, String tokenId, String totalFee, String passFlag,
			int comeFrom, String appInfo) {
		PayStatReporter.report(uin, page, action, tokenId, totalFee, passFlag, comeFrom, appInfo, null);
	}

	public static void report(int page, String action) {
		PayStatReporter.reportMidasEvent(page, action);
	}
}
