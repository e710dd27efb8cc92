package com.gardatec.android.qqplugin.util;

import android.os.ResultReceiver;
import android.text.TextUtils;

/**
 * The pay screens' statistics reports (pay page, fingerprint, bind, midas events). Each is a short
 * report through TenpayReporter: uin, page, action, token, fee, come_from and app_info; the pay
 * password kind (pass_flag) or the screen's extra statistics text goes in as the report's extra.
 */
public final class PayStatReporter {
	private PayStatReporter() {
	}

	public static void report(String uin, int page, String action, String tokenId, String totalFee, String passFlag,
			int comeFrom, String appInfo, ResultReceiver receiver) {
		TenpayReporter.report(uin, page, action, tokenId, totalFee, passFlag, comeFrom, appInfo, receiver);
	}

	/** With the screen's extra statistics text instead of a receiver. */
	public static void report(String uin, int page, String action, String tokenId, String totalFee, int comeFrom,
			String appInfo, String statExtra) {
		TenpayReporter.addReportShort(uin, page, action, tokenId, totalFee, comeFrom, appInfo, statExtra);
	}

	public static void reportEvent(String uin, int page, String action, String tokenId, String totalFee, String passFlag,
			int comeFrom, String appInfo, ResultReceiver receiver) {
		report(uin, page, action, tokenId, totalFee, passFlag, comeFrom, appInfo, receiver);
	}

	public static void reportPayAction(String uin, int page, String action, String tokenId, String totalFee,
			String passFlag, int comeFrom, String appInfo, String statExtra) {
		TenpayReporter.addReportShort(uin, page, action, tokenId, totalFee, comeFrom,
				TextUtils.isEmpty(passFlag) ? appInfo : appInfo + "|" + passFlag, statExtra);
	}

	public static void reportAction(String uin, int page, String action, String tokenId, String totalFee, int comeFrom,
			String appInfo, String statExtra) {
		report(uin, page, action, tokenId, totalFee, comeFrom, appInfo, statExtra);
	}

	/** A midas pay event: only the page and the event name are known. */
	public static void reportMidasEvent(int page, String action) {
		ReportUtil.reportEvent(page, action);
	}
}
