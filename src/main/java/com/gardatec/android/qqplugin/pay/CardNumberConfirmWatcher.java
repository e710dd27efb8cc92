/*
 * Watches the card edit field of BindCardActivity2. It enables the confirm button once the trimmed
 * text is longer than five characters and disables it otherwise.
 */
package com.gardatec.android.qqplugin.pay;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class CardNumberConfirmWatcher implements TextWatcher
{
	private BindCardActivity2 activity;

	CardNumberConfirmWatcher(BindCardActivity2 activity)
	{
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		if (activity.cardEdit.getText().toString().trim().length() > 5)
		{
			if(!activity.confirmButton.isEnabled())
			{
				activity.confirmButton.setClickable(true);
			}
			activity.confirmButton.setEnabled(true);
		}
		else
		{
			// Clickability is cleared only when the button was enabled and the keyboard view is
			// visible. For example, deleting the sixth digit disables the button.
			if((activity.confirmButton.isEnabled()) && (activity.keyboardView.getVisibility() == View.VISIBLE))
			{
				activity.confirmButton.setClickable(false);
			}
			activity.confirmButton.setEnabled(false);
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s,
			int start, int count, int after)
	{
	}

	@Override
	public final void onTextChanged(CharSequence s,
			int start, int before, int count)
	{
	}
}
