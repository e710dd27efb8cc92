/*
 * Clears the page's SMS code input through BindActivity.clearText when run, so the clear can be
 * posted as a task.
 */
package com.gardatec.android.qqplugin.activity;

final class ClearPhoneFieldRunnable implements Runnable {

	private BindActivity page;

	ClearPhoneFieldRunnable(BindActivity page) {
		this.page = page;
	}

	@Override
	public final void run() {
		BindActivity.clearText(this.page.smsCodeInput);
	}
}
