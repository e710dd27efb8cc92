package com.pay.tool;

import android.util.Log;

/**
 * Log of the pay SDK: writes to android.util.Log while logging is enabled (setLogEnable).
 */
public class APLog {
	private static boolean logEnable = true;

	public static void setLogEnable(boolean enable) {
		logEnable = enable;
	}

	public static boolean isLogEnable() {
		return logEnable;
	}

	public static void i(String tag, String msg) {
		if (logEnable) Log.i(tag, String.valueOf(msg));
	}

	public static void d(String tag, String msg) {
		if (logEnable) Log.d(tag, String.valueOf(msg));
	}

	public static void w(String tag, String msg) {
		if (logEnable) Log.w(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		if (logEnable) Log.e(tag, String.valueOf(msg));
	}

	public static void info(String tag, String msg) {
		i(tag, msg);
	}

	public static void debug(String tag, String msg) {
		d(tag, msg);
	}

	public static void warn(String tag, String msg) {
		w(tag, msg);
	}

	public static void logInfo(String tag, String msg) {
		i(tag, msg);
	}

	public static void logDebug(String tag, String msg) {
		d(tag, msg);
	}

	public static void logWarn(String tag, String msg) {
		w(tag, msg);
	}

	/** level: 2 verbose .. 6 error, as android.util.Log. */
	public static void log(int level, String msg) {
		if (logEnable) Log.println(level < Log.VERBOSE ? Log.DEBUG : level, "APLog", String.valueOf(msg));
	}

	/** Logs a crash of the SDK's own code. */
	public static void report(Throwable e) {
		Log.e("APLog", "crash", e);
	}
}
