package com.gardatec.android.qqplugin.util;

import android.os.SystemClock;

/**
 * Timing of the current CGI request (CgiRequestThread): begin notes the uin, URL, network kind and
 * start; the answer's retcode is kept in retCode; end logs how long the request took with its
 * retcode.
 */
public final class CgiStat {
	public static String retCode;
	private static String uin;
	private static String url;
	private static String netType;
	private static long startTime;

	private CgiStat() {
	}

	public static synchronized void begin(String uin, String url, String netType) {
		CgiStat.uin = uin;
		CgiStat.url = url;
		CgiStat.netType = netType;
		CgiStat.retCode = null;
		CgiStat.startTime = SystemClock.elapsedRealtime();
	}

	public static synchronized void end() {
		long used = SystemClock.elapsedRealtime() - startTime;
		String cgi = url == null ? "" : url.replaceFirst("\\?.*$", "");
		DebugLog.info("CgiStat", "uin=" + uin + " cgi=" + cgi + " net=" + netType + " retcode=" + retCode + " time=" + used + "ms");
	}
}
