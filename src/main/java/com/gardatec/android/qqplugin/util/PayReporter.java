package com.gardatec.android.qqplugin.util;

import android.os.ResultReceiver;

/**
 * The wallet screens' user-action reports, in the same short form as ReportUtil.
 */
public final class PayReporter
{
	public static void report(String uin, int page, String action, String tokenId, String totalFee, int comeFrom, String appInfo, ResultReceiver receiver)
	{
		ReportUtil.report(uin, page, action, tokenId, totalFee, comeFrom, appInfo, receiver);
	}
}
