package com.gardatec.android.qqplugin.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * The screens' in-process broadcasts, sent through LocalBroadcastManager. A receiver registered
 * without a filter hears the plug-in's exit broadcast (ApiConstants.exitAction).
 */
public final class LocalBroadcast
{
	private static LocalBroadcast instance;
	private final LocalBroadcastManager manager;

	private LocalBroadcast(Context context)
	{
		manager = LocalBroadcastManager.getInstance(context);
	}

	public static synchronized LocalBroadcast getInstance(Context context)
	{
		if (instance == null)
		{
			instance = new LocalBroadcast(context.getApplicationContext());
		}
		return instance;
	}

	public void register(BroadcastReceiver receiver, IntentFilter filter)
	{
		manager.registerReceiver(receiver, filter);
	}

	public void register(BroadcastReceiver receiver)
	{
		manager.registerReceiver(receiver, new IntentFilter(ApiConstants.exitAction));
	}

	public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter)
	{
		register(receiver, filter);
	}

	public void unregister(BroadcastReceiver receiver)
	{
		manager.unregisterReceiver(receiver);
	}

	public void unregisterReceiver(BroadcastReceiver receiver)
	{
		unregister(receiver);
	}

	public void send(Intent intent)
	{
		manager.sendBroadcast(intent);
	}

	public void sendBroadcast(Intent intent)
	{
		send(intent);
	}
}
