/*
 * Watches normalPasswdEdit and keeps nextButton enabled only while the trimmed text has more than
 * five characters. It reports "enable" and "disable" when the button's state flips.
 */
package com.gardatec.android.qqplugin.pay;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class InputWatcher implements TextWatcher
{
	private QrCodePayActivity activity;

	InputWatcher(QrCodePayActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void	afterTextChanged(Editable s)
	{		
        // Whitespace is trimmed first, so six spaces count as length 0 and keep the button
        // disabled.
        if (activity.normalPasswdEdit.getText().toString().trim().length() > 5) {
            if (!activity.nextButton.isEnabled()) {
            	activity.reportAction("enable");
            }

            activity.nextButton.setClickable(true);
            activity.nextButton.setEnabled(true);
        } else {
            // "disable" is reported only when the button was enabled and authLayout is visible.
            // The button is disabled either way.
            if (activity.nextButton.isEnabled() && activity.authLayout.getVisibility() == View.VISIBLE) {
            	activity.reportAction("disable");
            }

            activity.nextButton.setClickable(false);
            activity.nextButton.setEnabled(false);
        }
	}
	
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {}
}
