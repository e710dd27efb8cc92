package com.gardatec.android.qqplugin.pay;

import android.view.View;

final class BankCardFocusListener implements View.OnFocusChangeListener
{
	final BankPayActivity activity;

	BankCardFocusListener(BankPayActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus)
	{
		// Checks the card field's own focus rather than v, and posts nothing once focus
		// has left it.
		if (activity.bankCardText.isFocused()) {
			// The keyboard panel opens 300 ms later, through the activity handler.
			activity.handler.postDelayed(new FocusDelayTask(this), 300L);
			return;
		}
	}
}
