package com.gardatec.android.qqplugin.util;

/**
 * The device guid (hex) the pay-code screen sends with its requests: the one the host handed
 * over (IpcBridge.guid) when this class is first used.
 */
public final class GlobalData {
	public static String guid = IpcBridge.guid;

	private GlobalData() {
	}
}
