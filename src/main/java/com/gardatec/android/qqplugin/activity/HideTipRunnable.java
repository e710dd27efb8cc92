package com.gardatec.android.qqplugin.activity;

final class HideTipRunnable implements Runnable {

	private PageHolder page;

	HideTipRunnable(PageHolder page) {
		this.page = page;
	}

	@Override
	public final void run() {
		// Clears the phone field and hides the error view (8 is View.GONE).
		BindActivity.clearText(this.page.activity.phoneInput);
		this.page.activity.errorView.setVisibility(8);
	}
}
