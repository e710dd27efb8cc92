package com.gardatec.android.qqplugin.util;

/** Names the plug-in shares with its host. */
public final class PluginConstants {
	/** The host class that loads a user's face picture (built with type, receiver, params). */
	public static final String FACE_CLASS_NAME = "com.tencent.mobileqq.activity.qwallet.QWalletFaceLoader";

	private PluginConstants() {
	}
}
