/*
 * Runnable that passes the activity's tertiary field to RealNameActivity.access$2900, so that call
 * can be posted to run later.
 */
package com.gardatec.android.qqplugin.pay;

final class TertiaryFieldRefreshTask implements Runnable {
	private RealNameActivity activity;
	
	TertiaryFieldRefreshTask(RealNameActivity activity) {
	        this.activity = activity;
	}
	
	@Override
	public void run() {
		RealNameActivity.access$2900(activity.tertiaryField);
	}
}
