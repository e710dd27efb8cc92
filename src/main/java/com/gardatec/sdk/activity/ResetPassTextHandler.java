/*
 * Handler that writes a String message payload into the verification code field and selects it, so
 * further typing replaces the text.
 */
package com.gardatec.sdk.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

final class ResetPassTextHandler extends Handler
{

	final ResetPassActivity activity;

	ResetPassTextHandler(ResetPassActivity activity)
	{
		this.activity = activity;
	}

	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		String obj = (String) msg.obj;
		// Null or empty payloads are ignored.
		if (activity.verifyCodeEdit!= null && !TextUtils.isEmpty(obj))
		{
			activity.verifyCodeEdit.setText(obj);
			activity.verifyCodeEdit.selectAll();
		}
	}

}
