/*
 * Shows the target on the activity's name view as "nick(uin)", or as the bare uin when no nickname
 * came back.
 */
package com.gardatec.sdk.activity;

import android.text.TextUtils;

final class SetNickRunnable implements Runnable   
{

	final String nick;   
	final UserNickCallback callback;   

	SetNickRunnable(UserNickCallback callback, String nick)   
	{
		this.callback = callback;
		this.nick = nick;
	}

	public void run()   
	{
		String temp = callback.activity.targetUin;
		if (!TextUtils.isEmpty(nick))   
		{
			temp = nick + "(" + callback.activity.targetUin + ")";
		}
		callback.activity.nameView.setText(temp);   
	}
}
