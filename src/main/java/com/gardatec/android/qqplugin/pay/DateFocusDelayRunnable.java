/*
 * Deferred step of DateFocusListener: switches the custom keyboard to mode 0, shows it and binds
 * it to the focused view, cast to EditText.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;
import android.widget.EditText;

final class DateFocusDelayRunnable implements Runnable
{
	private DateFocusListener owner;
	private View view;

	DateFocusDelayRunnable(DateFocusListener owner, View view)
	{
		this.owner = owner;
		this.view = view;
	}

	@Override
	public final void run()
	{
		this.owner.activity.keyboardView.setXMode(0);
		this.owner.activity.keyboardView.setVisibility(View.VISIBLE);
		this.owner.activity.keyboardView.setInputEditText((EditText) this.view);
	}
}
