/*
 * Runnable that calls refresh on the network base activity.
 */
package com.gardatec.sdk.activity;

final class RefreshTask implements Runnable {
	final NetBaseActivity activity;
	
	RefreshTask(NetBaseActivity activity) {
		this.activity = activity;
	}
	
	public void run() {
		activity.refresh();
	}
	
}
