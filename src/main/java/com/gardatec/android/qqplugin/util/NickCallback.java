package com.gardatec.android.qqplugin.util;

/**
 * The nickname the host gave for a uin (QQNickUtil).
 */
public interface NickCallback
{
	void onGetQQNick(String uin, String nick);
}
