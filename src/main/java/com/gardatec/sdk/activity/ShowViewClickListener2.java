package com.gardatec.sdk.activity;

import android.view.View;

final class ShowViewClickListener2 implements android.view.View.OnClickListener
{

	final ResetPassActivity activity;

	ShowViewClickListener2(ResetPassActivity activity)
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
