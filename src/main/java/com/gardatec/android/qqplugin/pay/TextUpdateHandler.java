/*
 * Handler that takes a String from the message's obj. When it is non-empty and the activity has an
 * input field, it puts the text there and selects all of it.
 */
package com.gardatec.android.qqplugin.pay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

final class TextUpdateHandler extends Handler {
	private RealNameActivity activity;
	
    TextUpdateHandler(RealNameActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		// msg.obj is cast directly, so every sender must put a String or null there.
		String datastr = (String)msg.obj;
		//设置输入框内容
		if (activity.inputText != null && !TextUtils.isEmpty(datastr)) {
			activity.inputText.setText(datastr);
			activity.inputText.selectAll();
		}
	};
}
