package com.gardatec.android.qqplugin.util;

/**
 * The device guid (hex) the QR red-packet screen sends with its requests: the one the host handed
 * over (IpcBridge.guid) when this class is first used.
 */
public final class AppConfig {
	public static String guid = IpcBridge.guid;

	private AppConfig() {
	}
}
