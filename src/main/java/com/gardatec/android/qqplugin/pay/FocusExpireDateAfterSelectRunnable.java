package com.gardatec.android.qqplugin.pay;

import android.view.View;

final class FocusExpireDateAfterSelectRunnable implements Runnable
{
	private CardNumberWatcher watcher;

	FocusExpireDateAfterSelectRunnable(CardNumberWatcher cw)
	{
		this.watcher = cw;
	}

	@Override
	public final void run()
	{
		// Raises the keyboard on the expiry field, then hides the card error view.
		RealNameActivity.showKeyboard(this.watcher.page.expireDateEdit);
		this.watcher.page.cardErrorView.setVisibility(View.GONE);
	}
}
