/*
 * Delayed task that raises the keyboard on the page's CVV field through RealNameActivity's static
 * helper and hides the card error view.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;

final class FocusCvvAfterBankRunnable implements Runnable
{
	private CardNumberWatcher watcher;

	FocusCvvAfterBankRunnable(CardNumberWatcher cw)
	{
		this.watcher = cw;
	}

	@Override
	public final void run()
	{
		RealNameActivity.showKeyboard(this.watcher.page.cvvEdit);
		this.watcher.page.cardErrorView.setVisibility(View.GONE);
	}
}
