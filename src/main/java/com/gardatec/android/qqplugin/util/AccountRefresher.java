package com.gardatec.android.qqplugin.util;

import android.content.Context;

import org.json.JSONObject;

/**
 * What the pay screens keep of the account between requests: the wallet configuration (the same
 * store as ConfigManager) and the user's own configuration from the user-info answer.
 */
public final class AccountRefresher
{
	/** The version that cacheVer names for part, e.g. "5" for "QPAY" in "QPAY:5|HB:2". */
	public static String getServerVersion(String cacheVer, String part)
	{
		return ConfigManager.getVersion(cacheVer, part);
	}

	public static int getLocalVersion(Context context)
	{
		return ConfigManager.getLocalVersion(context);
	}

	public static boolean loadLocalConfig(Context context)
	{
		return ConfigManager.loadConfig(context);
	}

	public static void saveConfig(Context context, JSONObject config)
	{
		ConfigManager.saveConfig(context, config);
	}

	/** Keeps the user-info answer per account. */
	public static void saveUserConfig(Context context, String uin, JSONObject data)
	{
		ConfigManager.saveCache(context, data, "user_config_" + uin);
	}
}
