package com.gardatec.android.qqplugin.util;

import android.os.ResultReceiver;

/** The pay-code screen's user-action reports: the same short report as ReportUtil's. */
public final class TraceUtil {
	private TraceUtil() {
	}

	public static void report(String uin, int page, String action, String tokenId, String totalFee, int comeFrom,
			String appInfo, ResultReceiver receiver) {
		ReportUtil.report(uin, page, action, tokenId, totalFee, comeFrom, appInfo, receiver);
	}
}
