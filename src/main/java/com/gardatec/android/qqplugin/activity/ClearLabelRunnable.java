/*
 * Runnable that, when run, passes the activity's inputOne field to the static
 * BindCardActivity.clearEditText helper.
 */
package com.gardatec.android.qqplugin.activity;

final class ClearLabelRunnable implements Runnable {
	
	private BindCardActivity activity;
	
	ClearLabelRunnable(BindCardActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		BindCardActivity.clearEditText(activity.inputOne);
	}
}
