package com.gardatec.sdk.util;

import android.util.Log;

/** The host API's log lines (tag "Tenpay"). */
public final class Logger {

	private static final String TAG = "Tenpay";

	private Logger() {
	}

	public static void d(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void i(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void e(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}

	public static void debug(String msg) {
		d(msg);
	}

	public static void info(String msg) {
		i(msg);
	}
}
