/*
 * Runnable that clears the activity's cardField2 through BindCardActivity.clearFieldText and then
 * hides resultView; it holds only the activity reference.
 */
package com.gardatec.android.qqplugin.activity;

import android.view.View;

final class ClearSecondFieldRunnable implements Runnable {
	private BindCardActivity activity;

	ClearSecondFieldRunnable(BindCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		BindCardActivity.clearFieldText(activity.cardField2);
		activity.resultView.setVisibility(View.GONE);
	}
}
