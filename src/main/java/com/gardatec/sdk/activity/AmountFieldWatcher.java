/*
 * Keeps the confirm button in step with the payment password field, or submits the payment on its
 * own when autoSubmit is set.
 */
package com.gardatec.sdk.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class AmountFieldWatcher
	implements TextWatcher
{
	AmountFieldWatcher(BusinessPayActivity businessPayActivity)
	{
		activity = businessPayActivity;
	}

	public void afterTextChanged(Editable editable)
	{
		// Six or more characters count as complete. In manual mode the button is toggled only when
		// its state has to change. With autoSubmit, submitPayment is called on each edit that
		// leaves more than five characters.
		if(activity.inputMode == 0 && !activity.autoSubmit)
		{
			if(activity.getPasswordText().length() > 5)
			{
				if(!activity.confirmButton.isEnabled())
				{
					activity.confirmButton.setEnabled(true);
					activity.confirmButton.setClickable(true);
				}
			} else
			if(activity.confirmButton.isEnabled())
			{
				activity.confirmButton.setClickable(false);
				activity.confirmButton.setEnabled(false);
			}
		} else
		if(activity.autoSubmit && activity.passwordInput.getText().toString().length() > 5)
		{
			activity.submitPayment();
		}
	}

	public void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
	{
	}

	public void onTextChanged(CharSequence charSequence, int start, int before, int count)
	{
	}

	final BusinessPayActivity activity;
}
