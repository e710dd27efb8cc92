/*
 * Runnable posted by FocusAdvanceWatcher 100 ms after focusing nameInput; it hands nameInput to
 * BindCardActivity.clearEditText.
 */
package com.gardatec.android.qqplugin.activity;

final class FocusNameRunnable implements Runnable {
	
	private FocusAdvanceWatcher watcher;
	
	FocusNameRunnable(FocusAdvanceWatcher watcher) {
		this.watcher = watcher;
	}

	public final void run() {
		BindCardActivity.clearEditText(watcher.activity.nameInput);
	}
}
