/*
 * Clears the bank card input of the watcher's page when run; CardNumberWatcher posts it 100 ms
 * after focusing that field.
 */
package com.gardatec.android.qqplugin.activity;

final class ClearVerifyRunnable implements Runnable {

	private CardNumberWatcher watcher;

	ClearVerifyRunnable(CardNumberWatcher watcher) {
		this.watcher = watcher;
	}

	@Override
	public final void run() {
		BindActivity.clearText(this.watcher.page.bankCardInput);
	}
}
