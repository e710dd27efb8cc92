/*
 * Clears the page's phone input through BindActivity.clearText when run, so the clear can be
 * posted.
 */
package com.gardatec.android.qqplugin.activity;

final class ClearPayFieldRunnable implements Runnable {

	private BindActivity page;

	ClearPayFieldRunnable(BindActivity page) {
		this.page = page;
	}

	@Override
	public final void run() {
		BindActivity.clearText(this.page.phoneInput);
	}
}
