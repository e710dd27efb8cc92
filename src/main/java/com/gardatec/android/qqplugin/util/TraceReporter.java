package com.gardatec.android.qqplugin.util;

import android.os.ResultReceiver;

/** The QR code screens' user-action reports: the same short report as ReportUtil's. */
public final class TraceReporter {
	private TraceReporter() {
	}

	public static void report(String uin, int page, String action, String tokenId, String totalFee, int comeFrom,
			String appInfo, ResultReceiver receiver) {
		ReportUtil.report(uin, page, action, tokenId, totalFee, comeFrom, appInfo, receiver);
	}
}
