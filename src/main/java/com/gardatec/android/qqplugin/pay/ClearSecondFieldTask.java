/*
 * Runnable that empties creditCardEdit through RealNameActivity.clearText and hides loadingView.
 * Because it changes views, it belongs on the UI thread.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;

final class ClearSecondFieldTask implements Runnable {
	private RealNameActivity activity;

	ClearSecondFieldTask(RealNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		RealNameActivity.clearText(this.activity.creditCardEdit);
		this.activity.loadingView.setVisibility(View.GONE);
	}
}
