package com.gardatec.android.qqplugin.util;

/**
 * What the plug-in learned about its servers during this process: the wallet and pay domains the
 * servers answered with (CgiRequestThread keeps them), and the timing log of the current request
 * (null when no log is being kept).
 */
public final class ServerInfo {
	public static String walletDomain;
	public static String payDomain;
	public static StringBuffer hostIpLog;

	private ServerInfo() {
	}
}
