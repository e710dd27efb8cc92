/*
 * Focus listener that posts a task to the activity's handler whenever the password field holds
 * focus, so the custom keyboard is shown bound to that field.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;

final class InputFocusListener implements View.OnFocusChangeListener
{

	InputFocusListener(NoPassVerifyActivity activity)
	{

		this.activity = activity;

	}

	@Override
	public final void onFocusChange(final View v, final boolean hasFocus)
	{

		// This checks the password field itself rather than v or hasFocus, so a focus change on
		// any view this listener is attached to can trigger it.
		if (activity.passwdEdit.isFocused())
		{

			activity.handler.post(new ShowPasswdKeyboardRunnable(this));

		}

	}

	final NoPassVerifyActivity activity;

}
