/*
 * Runnable that, when run, passes the activity's holderInput field to the static
 * BindCardActivity.clearEditText helper.
 */
package com.gardatec.android.qqplugin.activity;

final class ClearHolderRunnable implements Runnable {
	
	private BindCardActivity activity;
	
	ClearHolderRunnable(BindCardActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		BindCardActivity.clearEditText(activity.holderInput);
	}
}
