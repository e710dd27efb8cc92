package com.gardatec.android.qqplugin.util;

import android.content.Context;

import org.json.JSONObject;

/**
 * The last wallet answer (balance, cards, session) kept for the screens that open next, with the
 * server-time offset it came with. It holds one answer for one uin; clear and invalidate drop it,
 * and until something is kept the screens ask the server themselves.
 */
public final class BalanceCache
{
	private static final BalanceCache instance = new BalanceCache();

	private JSONObject data;
	private String uin;
	private long timestamp;
	private boolean valid;

	public static BalanceCache getInstance()
	{
		return instance;
	}

	/** Keeps a wallet answer for uin; the offset is server seconds minus local seconds. */
	public synchronized void put(String uin, JSONObject data, long timestamp)
	{
		this.uin = uin;
		this.data = data;
		this.timestamp = timestamp;
		this.valid = data != null;
	}

	/** The kept answer while it is valid, else null. */
	public synchronized JSONObject getCache(Context context)
	{
		return valid ? data : null;
	}

	public JSONObject getCachedBalance(Context context)
	{
		return getCache(context);
	}

	public JSONObject getCachedData(Context context)
	{
		return getCache(context);
	}

	public JSONObject getData(Context context)
	{
		return getCache(context);
	}

	public JSONObject getCachedInfo(Context context)
	{
		return getCache(context);
	}

	public JSONObject getWalletGateObj(Context context)
	{
		return getCache(context);
	}

	public synchronized long getTimestamp()
	{
		return timestamp;
	}

	public synchronized String getUin()
	{
		return uin;
	}

	public synchronized boolean isValid()
	{
		return valid;
	}

	/** Whether the screens must ask the server (nothing valid is kept). */
	public synchronized boolean isQueryRealData()
	{
		return !valid;
	}

	/** Marks the kept answer stale; it stays for getUin. */
	public synchronized void invalidate()
	{
		valid = false;
	}

	public synchronized void clear()
	{
		data = null;
		uin = null;
		timestamp = 0L;
		valid = false;
	}
}
