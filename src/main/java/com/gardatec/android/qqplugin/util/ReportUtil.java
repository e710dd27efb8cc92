package com.gardatec.android.qqplugin.util;

import android.os.ResultReceiver;

/**
 * The screens' user-action reports: each goes to TenpayReporter as a short report (uin, page,
 * action, token, fee, come_from, app_info); the caller's receiver hears each step.
 */
public final class ReportUtil
{
	public static void report(String uin, int page, String action, String tokenId, String totalFee, int comeFrom, String appInfo, ResultReceiver receiver)
	{
		TenpayReporter.buildReportShort(uin, page, action, tokenId, totalFee, comeFrom, appInfo, receiver);
	}

	public static void report(String uin, int page, String action, String tokenId, String totalFee, int comeFrom, String appInfo)
	{
		report(uin, page, action, tokenId, totalFee, comeFrom, appInfo, null);
	}

	public static void reportEvent(String uin, int page, String action, String tokenId, String totalFee, int comeFrom, String appInfo, ResultReceiver receiver)
	{
		report(uin, page, action, tokenId, totalFee, comeFrom, appInfo, receiver);
	}

	public static void reportAction(String uin, int page, String action, String tokenId, String totalFee, int comeFrom, String appInfo, ResultReceiver receiver)
	{
		report(uin, page, action, tokenId, totalFee, comeFrom, appInfo, receiver);
	}

	public static void reportShow(String uin, int page, String action, String tokenId, String totalFee, int comeFrom, String appInfo, ResultReceiver receiver)
	{
		report(uin, page, action, tokenId, totalFee, comeFrom, appInfo, receiver);
	}

	public static void reportDirect(String uin, int page, String action, String tokenId, String totalFee, int comeFrom, String appInfo, ResultReceiver receiver)
	{
		report(uin, page, action, tokenId, totalFee, comeFrom, appInfo, receiver);
	}

	/** A pay screen's report that also carries the result and whether the pay came from midas. */
	public static void report(String uin, int page, String action, String tokenId, String totalFee, int comeFrom, String appInfo, int result, boolean midas, ResultReceiver receiver)
	{
		TenpayReporter.buildReportShort(uin, page, action, tokenId, totalFee, comeFrom, (midas ? "midas" : appInfo) + "|" + result, receiver);
	}

	/** A report with the pay-password kind (pass_flag). */
	public static void report(String uin, int page, String action, String tokenId, String totalFee, String passFlag, int comeFrom, String appInfo, ResultReceiver receiver)
	{
		TenpayReporter.report(uin, page, action, tokenId, totalFee, passFlag, comeFrom, appInfo, receiver);
	}

	public static void reportPayEvent(String uin, int page, String action, String tokenId, String totalFee, String passFlag, int comeFrom, String appInfo, ResultReceiver receiver)
	{
		report(uin, page, action, tokenId, totalFee, passFlag, comeFrom, appInfo, receiver);
	}

	/** A midas pay event: only the page and the event name are known. */
	public static void reportEvent(int page, String action)
	{
		report(null, page, action, null, null, 0, null, null);
	}

	public static void reportWithPassFlag(String uin, int page, String action, String tokenId, String totalFee, String passFlag, int comeFrom, String appInfo, ResultReceiver receiver)
	{
		report(uin, page, action, tokenId, totalFee, passFlag, comeFrom, appInfo, receiver);
	}

	/** An error's report: the result is the error's code. */
	public static void reportErrorEvent(String uin, int page, String action, String tokenId, String totalFee, int comeFrom, String appInfo, int errorCode, boolean midas, ResultReceiver receiver)
	{
		report(uin, page, action, tokenId, totalFee, comeFrom, appInfo, errorCode, midas, receiver);
	}
}
