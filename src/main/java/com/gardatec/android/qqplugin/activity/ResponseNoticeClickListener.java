package com.gardatec.android.qqplugin.activity;

import android.view.View;

/**
 * Opens balance_url through the activity's openUrl. Attached by BalanceResponseRunnable to the
 * notice row after a code 6 reply that carries a balance_title and a balance_url.
 */
final class ResponseNoticeClickListener implements View.OnClickListener {

	private BalanceResponseRunnable parent;
	private String url;

	ResponseNoticeClickListener(BalanceResponseRunnable parent, String url) {
		this.parent = parent;
		this.url = url;
	}

	@Override
	public final void onClick(View view) {
		parent.activity.openUrl(url);
	}
}
