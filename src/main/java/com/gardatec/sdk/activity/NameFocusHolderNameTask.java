package com.gardatec.sdk.activity;

/**
 * Unlike the card-number variant, this leaves keyboardView as it is.
 */
final class NameFocusHolderNameTask
	implements Runnable
{
	NameFocusHolderNameTask(NameFieldWatcher namefieldwatcher)
	{
		watcher = namefieldwatcher;
	}

	public final void run()
	{
		watcher.activity.showKeyboard(watcher.activity.holderNameInput);
	}

	final NameFieldWatcher watcher;
}
