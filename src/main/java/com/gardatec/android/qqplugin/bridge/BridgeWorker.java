/*
 * Thread whose cancel forwards to its WorkerTask and does nothing while that is null.
 */
package com.gardatec.android.qqplugin.bridge;

import com.gardatec.android.qqplugin.core.WorkerTask;

public class BridgeWorker extends Thread {
	protected WorkerTask task;

	public void cancel() {
		if (task != null) {
			task.cancel();
		}
	}
}
