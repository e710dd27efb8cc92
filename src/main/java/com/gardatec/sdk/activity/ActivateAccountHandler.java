/*
 * Receives a nickname string as the message object and fills the ActivateTenpayAccount nick field
 * with it, selecting all of the text.
 */
package com.gardatec.sdk.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

final class  ActivateAccountHandler extends Handler{
	
	final ActivateTenpayAccount activity;

	ActivateAccountHandler(ActivateTenpayAccount activity){
		this.activity = activity;
	
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		String userNick = (String) msg.obj;

		// Nothing changes when the field is null or the message carries a null or empty nickname.
		if (activity.mNickEdit != null && !TextUtils.isEmpty(userNick)) {
			activity.mNickEdit.setText(userNick);
			activity.mNickEdit.selectAll();// 选中所有文字
		}
		
	}
}
