/*
 * Keeps the pay button enabled only while the visible password field holds more than five
 * characters; when the layout is hidden, the button is left as it is.
 */
package com.gardatec.sdk.activity;

import android.text.Editable;
import android.view.View;

final class SuperFriendTextWatcher implements android.text.TextWatcher {
	
	final SuperFriendPayActivity activity;   

	SuperFriendTextWatcher(SuperFriendPayActivity activity)   
	{
		this.activity = activity;
	}

	public void afterTextChanged(Editable s)   
	{
		if (activity.passwdLayout.getVisibility() == View.VISIBLE)   
		{
			if (activity.getPasswd().length() > 5)   
			{
				// Checking the current state first avoids redundant enable calls on every
				// keystroke.
				if (!activity.payButton.isEnabled())   
				{
					activity.payButton.setEnabled(true);   
					activity.payButton.setClickable(true);   
				}
			}
			else if (activity.payButton.isEnabled())   
			{
				activity.payButton.setClickable(false);   
				activity.payButton.setEnabled(false);   
			}
		}
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
		int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before,
		int count) {
	}
	
}
