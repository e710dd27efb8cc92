package com.gardatec.android.qqplugin.util;

/**
 * The device guid (hex) the code-pay screen sends with its requests: the one the host handed
 * over (IpcBridge.guid) when this class is first used.
 */
public final class DeviceConfig {
	public static String guid = IpcBridge.guid;

	private DeviceConfig() {
	}
}
