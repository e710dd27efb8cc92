/*
 * Runnable that passes the activity's secondary field to RealNameActivity.access$2900, so that
 * call can be posted to run later.
 */
package com.gardatec.android.qqplugin.pay;

final class SecondaryFieldRefreshTask implements Runnable {
	private RealNameActivity activity;
	
	SecondaryFieldRefreshTask(RealNameActivity activity) {
	        this.activity = activity;
	}
	
	@Override
	public void run() {
		RealNameActivity.access$2900(activity.secondaryField);
	}
}
