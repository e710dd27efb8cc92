package com.gardatec.android.qqplugin.util;

/**
 * The host class that takes the request layer's statistics reports: the plug-in's IPC class of
 * the host (IpcBridge), built with (type 11 = report, the report's Bundle, an extra Bundle).
 */
public final class ReportClassHolder {
	public static String className = IpcBridge.IPC_CLASS_NAME;

	private ReportClassHolder() {
	}
}
