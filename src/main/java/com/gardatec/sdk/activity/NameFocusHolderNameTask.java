/*
 * NameFieldWatcher posts this 200 ms after focusing the holder name field; it opens the keyboard
 * there and leaves keyboardView as it is.
 */
package com.gardatec.sdk.activity;

final class NameFocusHolderNameTask
	implements Runnable
{
	NameFocusHolderNameTask(NameFieldWatcher nameFieldWatcher)
	{
		watcher = nameFieldWatcher;
	}

	public final void run()
	{
		watcher.activity.showKeyboard(watcher.activity.holderNameInput);
	}

	final NameFieldWatcher watcher;
}
