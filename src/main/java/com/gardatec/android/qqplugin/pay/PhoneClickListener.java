/*
 * Responds to clicks on the phone form's fields by posting PhoneClickDelayRunnable 200 ms later to
 * open the custom keyboard.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;

final class PhoneClickListener implements View.OnClickListener
{
	final ChangePhoneActivity form;

	PhoneClickListener(ChangePhoneActivity form)
	{
		this.form = form;
	}

	@Override
	public final void onClick(View view)
	{
		// Visibility other than GONE, including INVISIBLE, counts as shown, so the click does
		// nothing.
		if (this.form.keyboardView.getVisibility() != View.GONE)
			return;

		showKeyboardLater(view);
	}

	private void showKeyboardLater(View view)
	{
		view.postDelayed(new PhoneClickDelayRunnable(this, view),
				200L);
	}
}
