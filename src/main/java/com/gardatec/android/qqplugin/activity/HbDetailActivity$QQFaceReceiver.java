/*
 * Receives a broadcast that the profile pictures are ready, with parallel lists of uins and
 * head-image paths. When both lists are non-empty and the same length, it hands them to an
 * HbDetailActivity$UpdateItemThread, so the bitmaps are decoded off the main thread.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gardatec.android.qqplugin.util.Logger;

import java.util.ArrayList;

class HbDetailActivity$QQFaceReceiver extends BroadcastReceiver
{
	private boolean hasItems(ArrayList stringArrayListExtra)
	{
		return stringArrayListExtra != null
				&& stringArrayListExtra.size() > 0;
	}


	HbDetailActivity$QQFaceReceiver(HbDetailActivity activity) {
		super();
		this.activity = activity;
	}

	final HbDetailActivity activity;
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		Logger.debug("CFT", "接收到头像拉取成功的广播");
		final ArrayList<String> uins = intent.getStringArrayListExtra("uinList");
		final ArrayList<String> headPaths = intent.getStringArrayListExtra("headPathList");
		// The two lists are paired by index, so unequal sizes are ignored rather than paired
		// wrongly.
		if ( hasItems(uins) && hasItems(headPaths)
				&& uins.size() == headPaths.size())
		{
			new HbDetailActivity$UpdateItemThread(this.activity,uins, headPaths).start();
		}
	}
}
