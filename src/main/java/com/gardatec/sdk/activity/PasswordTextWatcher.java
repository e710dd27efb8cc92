/*
 * Enables the verification step's next button only while the code field holds more than five
 * characters after trimming, and only when the code layout is visible.
 */
package com.gardatec.sdk.activity;

import android.text.Editable;
import android.view.View;

final class PasswordTextWatcher implements android.text.TextWatcher
{

	final ResetPassActivity activity;

	PasswordTextWatcher(ResetPassActivity activity)
	{
		this.activity = activity;
	}

	public void afterTextChanged(Editable editable)
	{
		if (activity.verifyCodeLayout.getVisibility() == View.VISIBLE)
		{
			// Example: "123456" trims to length 6 and enables the button; " 12345 " trims to 5 and
			// disables it.
			if (activity.verifyCodeEdit.getText().toString().trim().length() > 5)
			{
				// The enable and disable events are reported once per state change, and only in
				// non-detailed mode.
				if (!activity.verifyCodeNextButton.isEnabled() && !activity.detailReport)
				{

					activity.report("enable");
				}
				//可点击
				activity.verifyCodeNextButton.setClickable(true);
				activity.verifyCodeNextButton.setEnabled(true);
			}
			else
			{
				if (activity.verifyCodeNextButton.isEnabled() && !activity.detailReport)
				{
					activity.report("disable");
				}
				activity.verifyCodeNextButton.setClickable(false);
				activity.verifyCodeNextButton.setEnabled(false);
			}
		}
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}
}
