/*
 * Shows the panel view once the 300 ms slide started by SlideUpRunnable has had time to finish.
 */
package com.gardatec.sdk.activity;

import android.view.View;

final class ShowViewRunnable implements Runnable {
	final SlideUpRunnable runnable;

	ShowViewRunnable(SlideUpRunnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public void run() {
		runnable.activity.mPanelView.setVisibility(View.VISIBLE);
	}
}
