/*
 * Clears the page's bank card input through BindActivity.clearText when run, so the clear can be
 * posted as a task.
 */
package com.gardatec.android.qqplugin.activity;

final class ClearCodeFieldRunnable implements Runnable {

	private BindActivity page;

	ClearCodeFieldRunnable(BindActivity page) {
		this.page = page;
	}

	@Override
	public final void run() {
		BindActivity.clearText(this.page.bankCardInput);
	}
}
