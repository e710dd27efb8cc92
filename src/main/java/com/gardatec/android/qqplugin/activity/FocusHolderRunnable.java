/*
 * Runnable posted by FocusAdvanceWatcher that hands holderInput to clearEditText and then hides
 * the error view, reaching the activity through the watcher's activity field.
 */
package com.gardatec.android.qqplugin.activity;

import android.view.View;

final class FocusHolderRunnable implements Runnable {
	
	private FocusAdvanceWatcher watcher;

	FocusHolderRunnable(FocusAdvanceWatcher watcher) {
		this.watcher = watcher;
	}

	public final void run() {
		BindCardActivity.clearEditText(watcher.activity.holderInput);
		watcher.activity.errorView.setVisibility(View.GONE);
	}
}
