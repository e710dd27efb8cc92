/*
 * Receives the avatar-ready broadcast and hands its uin list and head path list to a
 * UinBroadcastThread on the shared TaskPool, which keeps that work off the main thread.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gardatec.android.qqplugin.cache.TaskPool;
import com.gardatec.android.qqplugin.util.DebugLog;

import java.util.ArrayList;

final class AvatarBroadcastReceiver extends BroadcastReceiver {
	private HbDetailActivity activity;

	AvatarBroadcastReceiver(HbDetailActivity activity) {
		this.activity = activity;
	}

	public final void onReceive(Context context, Intent intent) {
		DebugLog.info(this.activity.logTag, "接收到头像拉取成功的广播");
		ArrayList localArrayList1 = intent.getStringArrayListExtra("uinList");
		ArrayList localArrayList2 = intent.getStringArrayListExtra("headPathList");
		// Entries are paired by index, so both lists must be non-empty and equal in size;
		// otherwise the broadcast is dropped.
		if ((isNotEmpty(localArrayList1)) && (isNotEmpty(localArrayList2)) && (localArrayList1.size() == localArrayList2.size())) {
			TaskPool.getInstance().execute(new UinBroadcastThread(this.activity, localArrayList1, localArrayList2));
		}
	}

	private static boolean isNotEmpty(ArrayList list) {
		return list != null && list.size() > 0;
	}
}
