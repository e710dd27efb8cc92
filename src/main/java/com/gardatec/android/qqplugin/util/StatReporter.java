package com.gardatec.android.qqplugin.util;

/** The QR transfer screen's user-action reports: the same short report as ReportUtil's. */
public final class StatReporter {
	private StatReporter() {
	}

	public static void report(String uin, int page, String action, String tokenId, String totalFee, int comeFrom,
			String appInfo) {
		ReportUtil.report(uin, page, action, tokenId, totalFee, comeFrom, appInfo);
	}
}
