/*
 * Runnable that onSuccess posts to hide the activity's progress dialog on the handler thread.
 */
package com.gardatec.android.qqplugin.activity;

final class DismissProgressRunnable implements Runnable {
	
    @Override
	public final void run() {
		activity.hideProgress();
	}
	
	DismissProgressRunnable(BaseTenpayActivity activity) {
		this.activity = activity;
	}
	
	private BaseTenpayActivity activity;
}
