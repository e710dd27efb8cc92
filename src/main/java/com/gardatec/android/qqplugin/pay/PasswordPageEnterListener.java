package com.gardatec.android.qqplugin.pay;

import android.view.KeyEvent;
import android.widget.TextView;

final class PasswordPageEnterListener
	implements android.widget.TextView.OnEditorActionListener
{

	PasswordPageEnterListener(PasswordPage parent)
	{
		this.parent = parent;
	}

	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		// Enter is consumed even with five or fewer characters, so nothing else handles it.
		if(event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
		{
			if(parent.getPassword().length() > 5)
				parent.confirmButton.performClick();
			return true;
		} else
		{
			return false;
		}
	}

	private PasswordPage parent;
}
