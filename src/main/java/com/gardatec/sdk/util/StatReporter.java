package com.gardatec.sdk.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

/**
 * The pay SDK's statistics reports. Each report is one line to the log: the caller's context or
 * source, uin, page or process id, the action name, then the screen's statistics fields (scene,
 * fee, channel, extra ...), as many as the screen keeps. No report server is called.
 */
public final class StatReporter {

	private static long passwdCompleteTime;

	private StatReporter() {
	}

	private static void log(String kind, Object... args) {
		StringBuilder sb = new StringBuilder("stat.").append(kind);
		for (Object arg : args) {
			sb.append('|').append(arg instanceof Context ? arg.getClass().getSimpleName() : arg);
		}
		Log.i("StatReporter", sb.toString());
	}

	/** source/uin, page, action and the screen's statistics fields. */
	public static void report(Object... args) {
		log("report", args);
	}

	public static void reportEvent(Object... args) {
		log("event", args);
	}

	public static void reportBindResult(Object... args) {
		log("bind", args);
	}

	/** As report, with the error code last. */
	public static void reportWithCode(Object... args) {
		log("code", args);
	}

	/** Marks the moment the whole pay password was typed (the delay up to the pay answer). */
	public static void markPasswdComplete() {
		passwdCompleteTime = System.currentTimeMillis();
		log("passwd.complete", passwdCompleteTime);
	}

	/** The QR code text as it is drawn: trimmed. */
	public static String format(String text) {
		return text == null ? "" : text.trim();
	}

	/**
	 * The storage directory of a resource kind: the SD card's plug-in directory, or, as the
	 * secondary path, the app's own files directory. Ends with a slash and exists.
	 */
	public static String getStoragePath(Context context, String kind, String subDir, boolean secondary) {
		File base;
		if (!secondary && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				&& context.getExternalFilesDir(null) != null) {
			base = context.getExternalFilesDir(null);
		} else {
			base = context.getFilesDir();
		}
		String path = base.getAbsolutePath() + "/" + kind + (TextUtils.isEmpty(subDir) ? "/" : subDir);
		if (!path.endsWith("/")) {
			path = path + "/";
		}
		new File(path).mkdirs();
		return path;
	}
}
