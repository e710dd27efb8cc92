/*
 * Handles editor actions on the bank-card field of BankPayActivity. An Enter key event clicks the
 * confirm button when the field holds more than five characters.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.KeyEvent;
import android.widget.TextView;

final class BankCardEnterConfirmListener implements TextView.OnEditorActionListener
{
	private BankPayActivity activity;

	BankCardEnterConfirmListener(BankPayActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId,
			KeyEvent event)
	{
		boolean bool = false;
		// Enter key submits once enough digits are typed
		if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			if ((this.activity.bankCardText.getInputText() != null)
					&& (this.activity.bankCardText.getInputText().length() > 5))
				this.activity.confirmButton.performClick();
			// The Enter event is consumed even when the text is too short. An action with a null
			// event returns false.
			bool = true;
		}
		return bool;
	}
}
