/*
 * Runnable that clears the activity's nameField through BindCardActivity.clearFieldText and then
 * hides resultView; it holds only the activity reference.
 */
package com.gardatec.android.qqplugin.activity;

import android.view.View;

final class ClearPasswordFieldRunnable implements Runnable {
	private BindCardActivity activity;

	ClearPasswordFieldRunnable(BindCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		BindCardActivity.clearFieldText(activity.nameField);
		activity.resultView.setVisibility(View.GONE);
	}
}
