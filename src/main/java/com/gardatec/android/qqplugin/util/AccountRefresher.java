package com.gardatec.android.qqplugin.util;

import android.content.Context;

import org.json.JSONObject;

/**
 * What the pay screens keep of the account between requests: the user's own configuration from the
 * user-info answer (the wallet configuration itself is ConfigManager's).
 */
public final class AccountRefresher
{
	/** Keeps the user-info answer per account. */
	public static void saveUserConfig(Context context, String uin, JSONObject data)
	{
		ConfigManager.saveCache(context, data, "user_config_" + uin);
	}
}
