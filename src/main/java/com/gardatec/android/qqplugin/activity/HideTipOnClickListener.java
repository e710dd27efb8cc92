/*
 * On click, hides the page's error view if it exists and is visible, then always has BindActivity
 * refresh the page state.
 */
package com.gardatec.android.qqplugin.activity;

import android.view.View;

final class HideTipOnClickListener implements View.OnClickListener {

	private BindActivity page;

	HideTipOnClickListener(BindActivity page) {
		this.page = page;
	}

	@Override
	public final void onClick(View target) {
		if (this.page.errorView != null
				&& this.page.errorView.getVisibility() == View.VISIBLE) {
			this.page.errorView.setVisibility(View.GONE);
		}
		BindActivity.refreshState(this.page);
	}
}
