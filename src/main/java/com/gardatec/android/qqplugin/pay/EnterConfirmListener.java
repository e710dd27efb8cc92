/*
 * Editor-action listener that treats an Enter key event as a request to confirm the password,
 * clicking the activity's confirm button only once the input holds six or more characters.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.KeyEvent;
import android.widget.TextView;

final class EnterConfirmListener implements TextView.OnEditorActionListener
{

	EnterConfirmListener(final NoPassVerifyActivity activity)
	{

		this.activity = activity;

	}

	@Override
	public final boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event)
	{

		boolean consumed = false;
		// IME action buttons arrive with a null event, so they map to KEYCODE_UNKNOWN and are not
		// consumed.
		int keyCode = event != null ? event.getKeyCode() : KeyEvent.KEYCODE_UNKNOWN;
		boolean confirm = false;
		if (keyCode == KeyEvent.KEYCODE_ENTER)
		{
			confirm = true;

		}
		if (confirm)
		{

			// Length above 5 means six or more characters; Enter is still consumed when the input
			// is shorter, so nothing else acts on it.
			if (activity.getInputText().length() > 5)
				activity.confirmButton.performClick();
			consumed = true;

		}
		return consumed;

	}

	private NoPassVerifyActivity activity;

}
