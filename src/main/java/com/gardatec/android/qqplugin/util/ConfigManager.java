package com.gardatec.android.qqplugin.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * The wallet configuration the server sends (request 18) and the small caches the pay-code screen
 * keeps. The configuration is saved with its version; the server names the newest version of
 * each part in interf_cache_ver, e.g. "QPAY:5|HB:2".
 */
public final class ConfigManager
{
	private static final String PREFS = "qb_tenpay_config";

	/** The version that cacheVer gives part, e.g. "5" for "QPAY" in "QPAY:5|HB:2"; "" if none. */
	public static String getVersion(String cacheVer, String part)
	{
		if (TextUtils.isEmpty(cacheVer) || part == null)
		{
			return "";
		}
		for (String item : cacheVer.split("\\|"))
		{
			String[] kv = item.split(":");
			if (kv.length == 2 && part.equals(kv[0].trim()))
			{
				return kv[1].trim();
			}
		}
		return "";
	}

	/** Version of the saved configuration, 0 when none is saved. */
	public static int getLocalVersion(Context context)
	{
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt("version", 0);
	}

	/** Whether a saved configuration could be read. */
	public static boolean loadConfig(Context context)
	{
		String saved = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("config", null);
		if (saved == null)
		{
			return false;
		}
		try
		{
			new JSONObject(saved);
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	/** Saves a configuration answer with the QPAY version it names. */
	public static void saveConfig(Context context, JSONObject config)
	{
		if (config == null)
		{
			return;
		}
		String ver = getVersion(config.optString("interf_cache_ver"), "QPAY");
		SharedPreferences.Editor ed = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
		ed.putString("config", config.toString());
		if (!TextUtils.isEmpty(ver))
		{
			try
			{
				ed.putInt("version", Integer.parseInt(ver));
			}
			catch (NumberFormatException ignored)
			{
			}
		}
		ed.commit();
	}

	public static void saveCache(Context context, JSONObject data, String key)
	{
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, data == null ? null : data.toString()).commit();
	}

	/** The auth code kept under key, or null. */
	public static String getAuthCodeCache(Context context, String key)
	{
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, null);
	}

	/** The pay-code amount limit the configuration gives (trans_limit, in fen), or 0. */
	public static long getTransLimit(Context context)
	{
		String saved = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("config", null);
		if (saved == null)
		{
			return 0L;
		}
		try
		{
			return new JSONObject(saved).optLong("trans_limit", 0L);
		}
		catch (Exception e)
		{
			return 0L;
		}
	}
}
