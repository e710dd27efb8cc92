package com.gardatec.android.qqplugin.pay;

import android.view.KeyEvent;
import android.widget.TextView;

/**点回车时执行提交按钮的onclick*/
final class SmsEnterSubmitListener
  implements TextView.OnEditorActionListener
{
  private BindCardActivity page;

  SmsEnterSubmitListener(BindCardActivity page)
  {
    this.page = page;
  }

	public final boolean onEditorAction(TextView v, int actionId, final KeyEvent event)
	{
		boolean result = false;
		// Only real Enter key events submit. Null events from IME actions do nothing, and false is
		// always returned.
		if(event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
		{
			this.page.smsSubmitButton.performClick();
		}	
		return result;
	}
}
