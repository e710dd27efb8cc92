package com.gardatec.android.qqplugin.util;

/**
 * What the host hands the plug-in when it loads it (TenpayInterface fills it in): the caller's
 * uin and app, the device guid, the wallet's server addresses, and the host classes that answer
 * the plug-in's IPC requests (faces, nicknames).
 */
public final class IpcBridge
{
	/** The host class the plug-in builds with (Integer type, Bundle in, Bundle out) for IPC. */
	public static String IPC_CLASS_NAME = "com.tencent.mobileqq.activity.qwallet.QWalletIPC";
	/** The host class that loads a user's face picture the same way. */
	public static String faceLoaderClass = "com.tencent.mobileqq.activity.qwallet.QWalletFaceLoader";

	public static String uin;
	public static String appId = "";
	/** The device guid the host handed over (setQQInfo), in hex: the pay code requests send it. */
	public static String guid = "";
	public static String corpUtils;
	public static String walletDomain;
}
