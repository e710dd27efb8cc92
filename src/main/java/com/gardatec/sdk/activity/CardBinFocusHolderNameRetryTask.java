/*
 * CardBinWatcher posts this 200 ms after focusing the holder name field when the credit part is
 * hidden; it opens the keyboard there and hides keyboardView.
 */
package com.gardatec.sdk.activity;

import android.view.View;

final class CardBinFocusHolderNameRetryTask
	implements Runnable
{
	CardBinFocusHolderNameRetryTask(CardBinWatcher cardBinWatcher)
	{
		watcher = cardBinWatcher;
	}

	public final void run()
	{
		watcher.activity.showKeyboard(watcher.activity.holderNameInput);
		watcher.activity.keyboardView.setVisibility(View.GONE);
	}

	final CardBinWatcher watcher;
}
