package com.gardatec.sdk.util;

/**
 * A user's nickname once the host has named it (the sdk screens' form of the plug-in's
 * com.gardatec.android.qqplugin.util.NickCallback).
 */
public interface NickCallback {

	void onNickResolved(String uin, String nick);
}
