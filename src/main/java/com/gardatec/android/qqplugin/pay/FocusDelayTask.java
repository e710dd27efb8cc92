/*
 * Posted by BankCardFocusListener after the card field gains focus. It shows the keyboard panel,
 * attaches it to that field and sets mode 3.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;

final class FocusDelayTask implements Runnable
{
	private BankCardFocusListener listener;

	FocusDelayTask(BankCardFocusListener listener)
	{
		this.listener = listener;
	}

	@Override
	public final void run()
	{
		this.listener.activity.keyboardPanel.setVisibility(View.VISIBLE);
		this.listener.activity.keyboardPanel.setInputEditText(this.listener.activity.bankCardText);
		this.listener.activity.keyboardPanel.setXMode(3);
	}
}
