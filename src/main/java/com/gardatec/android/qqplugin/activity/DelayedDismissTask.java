package com.gardatec.android.qqplugin.activity;

import android.view.View;

/**
 * Posted after a type switch: raises the keyboard for cvvInput and hides hintView.
 */
final class DelayedDismissTask implements Runnable {
	private CreditTypeClickListener listener;

	DelayedDismissTask(CreditTypeClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		BindCardActivity.showSoftInput(this.listener.controller.activity.cvvInput);
		this.listener.controller.activity.hintView.setVisibility(View.GONE);
	}
}
