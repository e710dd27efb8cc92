/*
 * Fills the holder's inputView with a message's String obj and selects all of it. Null or empty
 * text, or a missing inputView, leaves the view untouched.
 */
package com.gardatec.android.qqplugin.pay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

final class InputTextFillHandler extends Handler {
	
	private BindBaseActivity holder;
	
	InputTextFillHandler(BindBaseActivity activity) {
		this.holder = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		String showText = (String) msg.obj;
		if(holder.inputView != null && !TextUtils.isEmpty(showText)) {
			holder.inputView.setText(showText);
			holder.inputView.selectAll();
		}
	}

}
