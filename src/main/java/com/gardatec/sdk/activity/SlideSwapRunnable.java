/*
 * Runs after the delay set by SlideUpWithDurationRunnable and swaps panels: the top panel becomes
 * visible, and the lower panel becomes invisible but stays laid out.
 */
package com.gardatec.sdk.activity;

import android.view.View;

final class SlideSwapRunnable implements Runnable {
	final SlideUpWithDurationRunnable runnable;

	SlideSwapRunnable(SlideUpWithDurationRunnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public void run() {
		runnable.activity.mTopPanelView.setVisibility(View.VISIBLE);
		runnable.activity.mPanelView.setVisibility(View.INVISIBLE);
	}
}
