package com.gardatec.android.qqplugin.pay;

final class FocusExpireDateAfterBankRunnable implements Runnable
{
	private CardNumberWatcher watcher;

	FocusExpireDateAfterBankRunnable(CardNumberWatcher cw)
	{
		this.watcher = cw;
	}

	@Override
	public final void run()
	{
		// Raises the keyboard on the expiry field, then hides the card error (8 is View.GONE).
		RealNameActivity.showKeyboard(this.watcher.page.expireDateEdit);
		this.watcher.page.cardErrorView.setVisibility(8);
	}
}
