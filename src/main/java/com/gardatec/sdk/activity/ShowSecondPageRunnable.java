/*
 * Moves the reset-password flow to the confirmation page: it sets a new title, hides the
 * new-password layout, shows the confirm layout, and moves focus and the password keyboard to the
 * confirm field.
 */
package com.gardatec.sdk.activity;

import android.view.View;

import com.dorrario.R;

final class ShowSecondPageRunnable implements Runnable
{

	final ResetPassInputListener listener;

	ShowSecondPageRunnable(ResetPassInputListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void run()
	{
		listener.activity.titleView.setText(R.string.eo);
		listener.activity.newPasswdLayout.setVisibility(View.GONE);
		listener.activity.confirmPasswdLayout.setVisibility(View.VISIBLE);
		// The "show" event is reported only outside detailed mode.
		if (!listener.activity.detailReport)
		{
			listener.activity.report("show");
		}
		listener.activity.confirmPasswdInput.requestFocus();
		listener.activity.passwdKeyboard.setInputEditText(listener.activity.confirmPasswdInput);
		listener.activity.passwdKeyboard.setXMode(3);
	}
}
