/*
 * Lets the Enter key submit payment: once the password has more than five characters, it clicks
 * the pay button.
 */
package com.gardatec.sdk.activity;

import android.view.KeyEvent;
import android.widget.TextView;

final class EditorDoneListener implements android.widget.TextView.OnEditorActionListener
{

	final SuperFriendPayActivity activity;   

	EditorDoneListener(SuperFriendPayActivity activity)   
	{
		this.activity = activity;
	}

	public boolean onEditorAction(TextView v, int actionId, KeyEvent event)   
	{
		if(null != event && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)   
		{
			if(activity.getPasswd().length() > 5)   
			{
				activity.payButton.performClick();   
			}
			// Returning true marks Enter as handled even when the password is too short.
			return true;   
		}
		return false;   
	}
}
