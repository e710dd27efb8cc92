package com.gardatec.android.qqplugin.pay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

final class FillTextHandler extends Handler
{
	private BindCardActivity page;
	
	FillTextHandler(BindCardActivity page)
	{
		this.page = page;
	}
	
	@Override
	public final void handleMessage(final Message msg)
	{
		super.handleMessage(msg);
		// msg.obj must be a String or the cast throws. A null or empty code leaves the field
		// untouched.
		final String code = (String)msg.obj;
		if(this.page.smsCodeEdit != null && !TextUtils.isEmpty(code))
		{
			this.page.smsCodeEdit.setText(code);
			this.page.smsCodeEdit.selectAll();
		}	
	}
}
