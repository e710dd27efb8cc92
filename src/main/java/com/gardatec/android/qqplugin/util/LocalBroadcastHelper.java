package com.gardatec.android.qqplugin.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * The QR screens' name for the in-process broadcasts: the same broadcasts as LocalBroadcast (one
 * registry), so receivers hear what is sent under either name.
 */
public final class LocalBroadcastHelper {
	private static LocalBroadcastHelper instance;
	private final LocalBroadcast broadcast;

	private LocalBroadcastHelper(Context context) {
		broadcast = LocalBroadcast.getInstance(context);
	}

	public static synchronized LocalBroadcastHelper getInstance(Context context) {
		if (instance == null) {
			instance = new LocalBroadcastHelper(context);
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
