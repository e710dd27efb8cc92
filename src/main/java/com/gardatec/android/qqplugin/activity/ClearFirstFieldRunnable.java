/*
 * Clears the page's phone input through BindActivity.clearText when run, so the clear can be
 * posted.
 */
package com.gardatec.android.qqplugin.activity;

final class ClearFirstFieldRunnable implements Runnable {

	private BindActivity page;

	ClearFirstFieldRunnable(BindActivity page) {
		this.page = page;
	}

	@Override
	public final void run() {
		BindActivity.clearText(this.page.phoneInput);
	}
}
