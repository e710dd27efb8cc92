package com.gardatec.sdk.activity;

import android.view.View;

final class ShowPasswdKeyboardClickListener implements android.view.View.OnClickListener
{

	final ResetPassActivity activity;

	ShowPasswdKeyboardClickListener(ResetPassActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		// Only shows the password keyboard; this listener never hides it.
		activity.passwdKeyboard.setVisibility(View.VISIBLE);
	}
}
