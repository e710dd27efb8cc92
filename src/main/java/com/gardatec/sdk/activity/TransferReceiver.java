package com.gardatec.sdk.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class TransferReceiver extends BroadcastReceiver
{

	final QQTransferActivity activity;

	TransferReceiver(QQTransferActivity owner)
	{
		super();
		activity = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		// Broadcasts that arrive while the activity is finishing are dropped instead of being
		// handed to access$400.
		boolean transferFlag = activity.isFinishing();
		if(!transferFlag)
			QQTransferActivity.access$400(activity, intent);
	}
}
