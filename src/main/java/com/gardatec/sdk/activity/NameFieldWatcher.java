/*
 * Watches a field that counts as complete at five characters. At that point it closes expiry input
 * and moves the form on: to the CVV field if it is visible and empty, otherwise to the holder
 * information part. There, focus goes to the first empty, visible and enabled field among holder
 * name, ID type and ID number, or to the phone field if it is empty. For the holder name and ID
 * number, a NameFocus task posted 200 ms later raises the keyboard.
 */
package com.gardatec.sdk.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class NameFieldWatcher
	implements TextWatcher
{
	NameFieldWatcher(BindBankActivity bindBankActivity)
	{
		activity = bindBankActivity;
	}

	public void afterTextChanged(Editable editable)
	{
		// Only the exact length 5 acts. A sixth character, or any length below five, does nothing.
		if(editable.length() == 5)
		{
			activity.expiryInput.finishInput();
			boolean flag;
			if(activity.cvvInput.getVisibility() == View.VISIBLE)
				if(activity.cvvInput.getText().toString().length() != 0)
					flag = false;
				else
					flag = true;
			else
				flag = false;
			if(flag)
				activity.cvvInput.requestFocus();
			else
			{
				// The holder layout is revealed, and its report event sent, only on the first
				// pass; nextStepLayout is hidden every time.
				if(activity.holderInfoLayout.getVisibility() != View.VISIBLE)
				{
					activity.holderInfoLayout.setVisibility(View.VISIBLE);
					if(activity.newReportMode)
						activity.reportEvent("name");
					else
						activity.reportEvent("holderinfo");
				}
				activity.nextStepLayout.setVisibility(View.GONE);
				if(activity.holderNameInput.getVisibility() == View.VISIBLE && activity.holderNameInput.isEnabled() && activity.holderNameInput.getText().toString().length() == 0)
				{
					activity.holderNameInput.requestFocus();
					activity.contentView.postDelayed(new NameFocusHolderNameTask(this), 200L);
					return;
				}
				if(activity.idTypeInput.getVisibility() == View.VISIBLE && activity.idTypeInput.isEnabled() && activity.idTypeInput.getText().toString().length() == 0)
				{
					activity.idTypeInput.requestFocus();
					return;
				}
				if(activity.idNumberInput.getVisibility() == View.VISIBLE && activity.idNumberInput.isEnabled() && activity.idNumberInput.getText().toString().length() == 0)
				{
					activity.idNumberInput.requestFocus();
					activity.contentView.postDelayed(new NameFocusIdNumberTask(this), 200L);
					return;
				}
				if(activity.phoneInput.getText().toString().length() == 0)
				{
					activity.phoneInput.requestFocus();
					return;
				}
			}
		}
	}

	public void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
	{
	}

	public void onTextChanged(CharSequence charSequence, int start, int before, int count)
	{
	}

	final BindBankActivity activity;
}
