/*
 * Debug logging helpers that write to QLog under the tag "CFT-sdk" and prefix each message with
 * the thread id and with the file, line and method of a frame at a fixed stack depth. Every public
 * log method goes through printLog, which drops everything unless
 * PluginHelper.isDebugLogEnabled(). logArray also needs isLocalDebugMode. listToString returns ""
 * when logging is off, so callers skip building the string.
 */
package com.gardatec.sdk.util;

import java.util.List;

import unnamed.PluginHelper;
import com.tencent.qphone.base.util.QLog;

public final class SdkLog {

	public static void logArray(Object[] array) {
		if ( PluginHelper.isLocalDebugMode() && array != null ) {
			StringBuffer sb = new StringBuffer("\n");
			sb.append("========================" + "\n");
			for (int i = 0; i < array.length; i++) {
				sb.append(i + " => " + array[i] + "\n");
			}
			sb.append("========================");
			logInfo(sb.toString());
		}
	}

	public static void logWarning(String log) {
		printLog(log, 2);
	}

	public static void logInfo(String log) {
		printLog(log, 1);
	}

	public static void logDebug(String log) {
		printLog(log, 0);

	}

	private static String locationFormat = "(%s:%s)";

	// level: 0 = debug, 1 = info, 2 = warning
	private static void printLog(String log, int level) {
		if ( ! PluginHelper.isDebugLogEnabled() ) {
			return;
		}

		log = prefixWithCaller(log);

		// Any level other than 0 or 2, including 1, falls through to info.
		switch ( level ) {
		case 2: {
			QLog.e("CFT-sdk", 1, log);
		}
			break;

		case 0: {
			QLog.d("CFT-sdk", 1, log);
		}
			break;

		default: {
			QLog.i("CFT-sdk", 1, log);
		}
		}
	}

	private static String prefixWithCaller(String log) {
		StackTraceElement callerStackTraceElement = getCallerElement();
		if ( callerStackTraceElement != null ) {
			String location = String.format(locationFormat,
					callerStackTraceElement.getFileName(),
					callerStackTraceElement.getLineNumber());
			log = String.format("{%d}%s[%s]%s",
					Thread.currentThread().getId(),
					location,
					callerStackTraceElement.getMethodName(),
					log);
		}
		return log;
	}

	public static String listToString(List recoList) {

		if ( !PluginHelper.isDebugLogEnabled() ) {
			return "";
		}

		String ret = "";
		if ( recoList != null ) {
			StringBuffer strBuf = new StringBuffer("");
			for (int i = 0; i < recoList.size(); i++) {
				Object reco = recoList.get(i);
				// Each element, null included, is followed by " | ", so [a, b] gives "a | b | ",
				// and an empty list gives "".
				strBuf.append(reco + " | ");
			}
			ret = strBuf.toString();
		}
		return ret;
	}

	private static StackTraceElement getCallerElement() {
		// Index 6 is counted from getStackTrace through getCallerElement, prefixWithCaller,
		// printLog and the public log method, so the reported frame depends on the call taking
		// that exact path.
		return Thread.currentThread().getStackTrace()[6];
	}

	public static String stackTraceToString(Exception e) {
		StringBuffer stringBuffer = new StringBuffer();
		StackTraceElement[] stackTrace = e.getStackTrace();
		for (int i = 0; i < stackTrace.length; i++) {
			stringBuffer.append(stackTrace[i]).append("\n");
		}
		return stringBuffer.toString();
	}
}
