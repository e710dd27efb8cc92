/*
 * CardBinWatcher posts this 200 ms after focusing the holder name field when the credit part is
 * visible; it opens the keyboard there and hides keyboardView.
 */
package com.gardatec.sdk.activity;

import android.view.View;

final class CardBinFocusHolderNameTask
	implements Runnable
{
	CardBinFocusHolderNameTask(CardBinWatcher cardBinWatcher)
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
