/*
 * NameFieldWatcher posts this 200 ms after focusing the ID number field; it opens the keyboard
 * there and hides keyboardView.
 */
package com.gardatec.sdk.activity;

import android.view.View;

final class NameFocusIdNumberTask
	implements Runnable
{
	NameFocusIdNumberTask(NameFieldWatcher nameFieldWatcher)
	{
		watcher = nameFieldWatcher;
	}

	public final void run()
	{
		watcher.activity.showKeyboard(watcher.activity.idNumberInput);
		watcher.activity.keyboardView.setVisibility(View.GONE);
	}

	final NameFieldWatcher watcher;
}
