/*
 * Opens a fixed URL through MyBalanceActivity.openLink on click; onResume attaches it to the
 * notice row with the cached balance_url.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;

final class BannerClickListener implements View.OnClickListener {

	private String url;
	private MyBalanceActivity activity;

	BannerClickListener(MyBalanceActivity context, String url) {
		this.activity = context;
		this.url = url;
	}
	@Override
	public final void onClick(View v) {
		StringBuffer sb = new StringBuffer(url);
		activity.openLink(sb.toString());
	}
}
