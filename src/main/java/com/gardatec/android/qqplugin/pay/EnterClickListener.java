package com.gardatec.android.qqplugin.pay;

import android.view.KeyEvent;
import android.widget.TextView;

final class EnterClickListener
  implements TextView.OnEditorActionListener
{
  private BindCardActivity page;

  EnterClickListener(BindCardActivity page)
  {
    this.page = page;
  }

	public final boolean onEditorAction(final TextView v, int actionId, final KeyEvent event)
	{
		// IME actions arrive with a null event and are ignored. Returning false leaves the event
		// unconsumed.
		if(event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			this.page.pwdSubmitButton.performClick();
		}
		return false;
	}
}
