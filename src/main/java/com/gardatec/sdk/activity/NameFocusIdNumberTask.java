package com.gardatec.sdk.activity;

/**
 * Shows the keyboard for ID number and hides keyboardView, 200 ms after focus.
 */
final class NameFocusIdNumberTask
	implements Runnable
{
	NameFocusIdNumberTask(NameFieldWatcher namefieldwatcher)
	{
		watcher = namefieldwatcher;
	}

	public final void run()
	{
		watcher.activity.showKeyboard(watcher.activity.idNumberInput);
		watcher.activity.keyboardView.setVisibility(8);
	}

	final NameFieldWatcher watcher;
}
