/*
 * Confirm listener for BankPayActivity. On confirm, it makes the confirm button enabled and
 * clickable when the card text is longer than five characters, and disables it otherwise.
 */
package com.gardatec.android.qqplugin.pay;

final class InputLengthEnabler implements com.gardatec.android.qqplugin.dialog.OnConfirmListener
{
	private BankPayActivity activity;
	
	InputLengthEnabler(BankPayActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onConfirm() {
        if(this.activity.bankCardText.getInputText().length() > 5)
        {
        	this.activity.confirmButton.setEnabled(true);
        	this.activity.confirmButton.setClickable(true);
        }
        else
        {
        	this.activity.confirmButton.setClickable(false);
        	this.activity.confirmButton.setEnabled(false);
        }
	}
}
