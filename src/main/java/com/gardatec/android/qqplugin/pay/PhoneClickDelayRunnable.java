/*
 * Deferred by PhoneClickListener. Shows the phone form's custom keyboard in mode 3 and binds it to
 * the clicked view, which must be an EditText.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;
import android.widget.EditText;

final class PhoneClickDelayRunnable implements Runnable
{
	private PhoneClickListener owner;
	private View view;

	PhoneClickDelayRunnable(PhoneClickListener owner, View view)
	{
		this.owner = owner;
		this.view = view;
	}

	@Override
	public final void run()
	{
		this.owner.form.keyboardView.setVisibility(View.VISIBLE);
		this.owner.form.keyboardView.setXMode(3);
		this.owner.form.keyboardView.setInputEditText((EditText) this.view);
	}
}
