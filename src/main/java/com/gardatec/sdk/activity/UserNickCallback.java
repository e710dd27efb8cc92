/*
 * Posts each received nickname to the UI handler as a SetNickRunnable; the post is skipped when
 * the handler or name view is null.
 */
package com.gardatec.sdk.activity;

import com.gardatec.sdk.util.NickCallback;

final class UserNickCallback implements NickCallback   
{
	final SuperFriendPayActivity activity;   

	UserNickCallback(SuperFriendPayActivity activity)
	{
		this.activity = activity;
	}

	public void onNickReceived(String targetId, String nick)   
	{
		if (activity.uiHandler != null && activity.nameView != null)
		{
			activity.uiHandler.post(new SetNickRunnable(this, nick));
		}
	}
}
