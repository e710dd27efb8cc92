/*
 * Deferred step of PhoneFocusListener: switches the custom keyboard to mode 3, makes it visible
 * and binds it to the focused view, cast to EditText.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;
import android.widget.EditText;

final class PhoneFocusDelayRunnable implements Runnable
{
	private PhoneFocusListener owner;
	private View view;

	PhoneFocusDelayRunnable(PhoneFocusListener owner, View view)
	{
		this.owner = owner;
		this.view = view;
	}

	@Override
	public final void run()
	{
		this.owner.form.keyboardView.setXMode(3);
		this.owner.form.keyboardView.setVisibility(View.VISIBLE);
		this.owner.form.keyboardView.setInputEditText((EditText) this.view);
	}
}
