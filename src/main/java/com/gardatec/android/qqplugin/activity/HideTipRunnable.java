package com.gardatec.android.qqplugin.activity;

import android.view.View;

final class HideTipRunnable implements Runnable {

	private PageHolder page;

	HideTipRunnable(PageHolder page) {
		this.page = page;
	}

	@Override
	public final void run() {
		// Clears the phone field and hides the error view.
		BindActivity.clearText(this.page.activity.phoneInput);
		this.page.activity.errorView.setVisibility(View.GONE);
	}
}
