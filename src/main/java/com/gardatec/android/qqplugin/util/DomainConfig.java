package com.gardatec.android.qqplugin.util;

/**
 * The servers the business requests go to: the wallet and pay domains the servers answered with
 * (BaseBusinessAction keeps them), the four configured hosts used when no domain is known or
 * forceDefault is set (as ApiConstants configures them), and the host's IPC class.
 */
public final class DomainConfig {
	public static String walletDomain;
	public static String payDomain;
	public static boolean forceDefault = ApiConstants.isDebugEnabled;
	public static String defaultHost0 = ApiConstants.secureHost;
	public static String defaultHost1 = ApiConstants.host;
	public static String defaultHost2 = ApiConstants.fallbackHost;
	public static String defaultHost3 = ApiConstants.secureFallbackHost;
	public static final String IPC_CLIENT_CLASS = "com.tencent.mobileqq.activity.qwallet.QWalletIPC";

	private DomainConfig() {
	}
}
