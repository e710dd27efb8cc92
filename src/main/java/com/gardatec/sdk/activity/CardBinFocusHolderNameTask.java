package com.gardatec.sdk.activity;

/**
 * Shows the keyboard for holder name and hides keyboardView, 200 ms after focus moves there.
 */
final class CardBinFocusHolderNameTask
	implements Runnable
{
	CardBinFocusHolderNameTask(CardBinWatcher cardbinwatcher)
	{
		watcher = cardbinwatcher;
	}

	public final void run()
	{
		watcher.activity.showKeyboard(watcher.activity.holderNameInput);
		watcher.activity.keyboardView.setVisibility(8);
	}

	final CardBinWatcher watcher;
}
