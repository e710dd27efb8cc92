/*
 * Requests the target user's nickname from the activity's nickHelper, using empty and zero
 * defaults for the other arguments.
 */
package com.gardatec.sdk.activity;

final class FetchNickRunnable implements Runnable   
{
	final SuperFriendPayActivity activity;   

	FetchNickRunnable(SuperFriendPayActivity activity)   
	{
		this.activity = activity;
	}

	public void run()   
	{
		activity.nickHelper.getUserNick("", activity.targetUin, 0, "");   
	}
}
