/*
 * Registers a process-exit listener the first time this plugin broadcast receiver gets any
 * broadcast, using the application context saved from that call. A static flag keeps later
 * broadcasts from registering again. The exit receiver is handed this instance and can reach its
 * context and unregister itself through the static accessors.
 */
package com.dorrario;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.tencent.mobileqq.pluginsdk.PluginBroadcastReceiver;
import com.tencent.qphone.base.util.QLog;

import unnamed.ProcessExitReceiver;

public class QWallPreloadReceiver extends PluginBroadcastReceiver {
	private Context context;
	private static final String TAG = "QWallPreloadReceiver";

	// Accessors used by the process-exit receiver
	public static Context getContext(QWallPreloadReceiver receiver) {
		return receiver.context;
	}

	public static void unregisterExitReceiver(QWallPreloadReceiver receiver) {
		receiver.unregisterReceiver2();
	}

	/**
	 * Static, so it is shared by every instance; once cleared, no instance registers again until
	 * setNeedsRegister(true) is called.
	 */
	private static boolean needsRegister = true;
	private static final String ACTION_PROCESS_EXIT = "com.tencent.process.exit";
	private BroadcastReceiver exitReceiver = new ProcessExitReceiver(this);

	public static boolean setNeedsRegister(boolean need) {
		needsRegister = need;
		return needsRegister;
	}

	public void onReceive(Context context, Intent intent) {
		// Saved before registering because both registration and unregisterExitReceiver read it,
		// so unregistering needs an earlier onReceive.
		this.context = context;
		if (QLog.isColorLevel()) {
			QLog.d(TAG, 2, "QWallPreloadReceiver.onReceive");
		}
		if (needsRegister) {
			needsRegister = false;
			registerReceiver2();
		}
	}

	private void registerReceiver2() {
		// From API 33 the listener is registered as not exported, so only this app's broadcasts
		// reach it.
		if (Build.VERSION.SDK_INT >= 33) {
			context.getApplicationContext().registerReceiver(this.exitReceiver, new IntentFilter(ACTION_PROCESS_EXIT), Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.getApplicationContext().registerReceiver(this.exitReceiver, new IntentFilter(ACTION_PROCESS_EXIT));
		}
	}

	private void unregisterReceiver2() {
		// Must use the same exitReceiver instance and application context that registerReceiver2
		// used.
		context.getApplicationContext().unregisterReceiver(this.exitReceiver);
	}
}
