/*
 * Runnable that, through the PayContext's activity, hands holderInput to clearEditText and then
 * hides the error view, so errorView must already be set.
 */
package com.gardatec.android.qqplugin.activity;

import android.view.View;

final class HoldHintRunnable implements Runnable {
	
	private PayContext holder;
	
	HoldHintRunnable(PayContext holder) {
		this.holder = holder;
	}

	public final void run() {
		BindCardActivity.clearEditText(holder.activity.holderInput);
		holder.activity.errorView.setVisibility(View.GONE);
	}
}
