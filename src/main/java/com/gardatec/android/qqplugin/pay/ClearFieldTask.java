/*
 * Runnable that empties nameEdit through RealNameActivity.clearText and hides loadingView. It
 * touches views, so it must run on the UI thread.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;

final class ClearFieldTask implements Runnable {
	private RealNameActivity activity;

	ClearFieldTask(RealNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		RealNameActivity.clearText(this.activity.nameEdit);
		this.activity.loadingView.setVisibility(View.GONE);
	}
}
