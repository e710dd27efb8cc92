package com.gardatec.android.qqplugin.util;

import android.content.Context;

import org.json.JSONObject;

/**
 * The wallet configuration as the wallet screens (BaseTenpayActivity) keep it: the same store as
 * ConfigManager.
 */
public final class PayResultSaver
{
	public static String getVersion(String cacheVer, String part)
	{
		return ConfigManager.getVersion(cacheVer, part);
	}

	public static int getLocalVersion(Context context)
	{
		return ConfigManager.getLocalVersion(context);
	}

	public static boolean loadConfig(Context context)
	{
		return ConfigManager.loadConfig(context);
	}

	public static void saveConfig(Context context, JSONObject config)
	{
		ConfigManager.saveConfig(context, config);
	}
}
