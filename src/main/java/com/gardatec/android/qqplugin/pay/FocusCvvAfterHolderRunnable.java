/*
 * HolderNameWatcher posts this 200 ms after focusing the CVV field; it raises the keyboard there
 * and hides the card error view.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;

final class FocusCvvAfterHolderRunnable implements Runnable
{
	private HolderNameWatcher watcher;

	FocusCvvAfterHolderRunnable(HolderNameWatcher hw)
	{
		this.watcher = hw;
	}

	@Override
	public final void run()
	{
		RealNameActivity.showKeyboard(this.watcher.page.cvvEdit);
		this.watcher.page.cardErrorView.setVisibility(View.GONE);
	}
}
