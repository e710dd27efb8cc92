package com.gardatec.android.qqplugin.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * The request layer's and pay screens' name for the in-process broadcasts: the same broadcasts as
 * LocalBroadcast (one registry), so a result sent under one name reaches receivers registered
 * under the other.
 */
public final class LocalBroadcaster {
	private static LocalBroadcaster instance;
	private final LocalBroadcast broadcast;

	private LocalBroadcaster(Context context) {
		broadcast = LocalBroadcast.getInstance(context);
	}

	public static synchronized LocalBroadcaster getInstance(Context context) {
		if (instance == null) {
			instance = new LocalBroadcaster(context);
		}
		return instance;
	}

	public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		broadcast.register(receiver, filter);
	}

	public void unregisterReceiver(BroadcastReceiver receiver) {
		broadcast.unregister(receiver);
	}

	public void sendBroadcast(Intent intent) {
		broadcast.send(intent);
	}
}
