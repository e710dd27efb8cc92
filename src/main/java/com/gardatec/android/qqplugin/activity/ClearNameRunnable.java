/*
 * Runnable that, when run, passes the activity's nameInput field to the static
 * BindCardActivity.clearEditText helper.
 */
package com.gardatec.android.qqplugin.activity;

final class ClearNameRunnable implements Runnable {
	
	private BindCardActivity activity;
	
	ClearNameRunnable(BindCardActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		BindCardActivity.clearEditText(activity.nameInput);
	}
}
