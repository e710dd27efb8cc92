package com.gardatec.android.qqplugin.activity;

import android.view.View;

/**
 * Opens balance_url through the activity's openUrl. Attached by BalanceActivity.onResume to the
 * notice row when the cached account data carries a balance_title and a balance_url.
 */
final class NoticeClickListener implements View.OnClickListener {

	private BalanceActivity activity;
	private String url;

	NoticeClickListener(BalanceActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public final void onClick(View view) {
		activity.openUrl(url);
	}
}
