package com.gardatec.android.qqplugin.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Broadcasts inside the plug-in's process only (pay results, QR code brightness): receivers
 * register with a filter; sendBroadcast hands the intent to each receiver whose filter matches, on
 * the main thread, after the caller returns.
 */
public final class LocalBroadcaster {
	private static LocalBroadcaster instance;

	private final Context appContext;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final List<BroadcastReceiver> receivers = new ArrayList<BroadcastReceiver>();
	private final List<IntentFilter> filters = new ArrayList<IntentFilter>();

	private LocalBroadcaster(Context context) {
		appContext = context.getApplicationContext();
	}

	public static synchronized LocalBroadcaster getInstance(Context context) {
		if (instance == null) {
			instance = new LocalBroadcaster(context);
		}
		return instance;
	}

	public synchronized void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		receivers.add(receiver);
		filters.add(filter);
	}

	public synchronized void unregisterReceiver(BroadcastReceiver receiver) {
		for (int i = receivers.size() - 1; i >= 0; i--) {
			if (receivers.get(i) == receiver) {
				receivers.remove(i);
				filters.remove(i);
			}
		}
	}

	/** True when at least one receiver matched the intent. */
	public boolean sendBroadcast(final Intent intent) {
		final List<BroadcastReceiver> matched = new ArrayList<BroadcastReceiver>();
		synchronized (this) {
			for (int i = 0; i < receivers.size(); i++) {
				IntentFilter f = filters.get(i);
				if (f.match(intent.getAction(), intent.getType(), intent.getScheme(), intent.getData(),
						intent.getCategories(), "LocalBroadcaster") >= 0) {
					matched.add(receivers.get(i));
				}
			}
		}
		if (matched.isEmpty()) {
			return false;
		}
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				for (BroadcastReceiver r : matched) {
					r.onReceive(appContext, intent);
				}
			}
		});
		return true;
	}
}
