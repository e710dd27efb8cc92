package com.pay.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells its listener when the user presses the home key (the system's close-dialogs broadcast with
 * reason "homekey") while the app that uses the SDK runs.
 */
public class APHomeWatcher {
	/** Hears the home key. */
	public interface OnHomePressedListener {
		void onHomePressed();

		void onHomeLongPressed();
	}

	private static APHomeWatcher instance = null;
	private final Context context;
	private OnHomePressedListener listener;
	private BroadcastReceiver receiver;

	private APHomeWatcher(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized APHomeWatcher singleton(Context context) {
		if (instance == null) {
			instance = new APHomeWatcher(context);
		}
		return instance;
	}

	public void setOnHomePressedListener(OnHomePressedListener listener) {
		this.listener = listener;
		if (receiver == null) {
			receiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context ctx, Intent intent) {
					String reason = intent.getStringExtra("reason");
					if (APHomeWatcher.this.listener == null || reason == null) {
						return;
					}
					if (reason.equals("homekey")) {
						APHomeWatcher.this.listener.onHomePressed();
					} else if (reason.equals("recentapps")) {
						APHomeWatcher.this.listener.onHomeLongPressed();
					}
				}
			};
			context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
		}
	}
}
