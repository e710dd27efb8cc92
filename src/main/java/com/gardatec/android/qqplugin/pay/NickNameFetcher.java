/*
 * Fetches one user's nickname over IPC, scoped by a group id, and posts it to a Handler as message
 * 1 with userNick and uin in the data bundle. getNickName starts the request, and the
 * IpcResultReceiver base then calls onReceiveResult with the reply.
 */
package com.gardatec.android.qqplugin.pay;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.gardatec.android.qqplugin.util.DebugLog;
import com.gardatec.android.qqplugin.util.IpcResultReceiver;
import com.gardatec.android.qqplugin.util.UserNickFetcher;
import com.gardatec.android.qqplugin.util.Utils;

final class NickNameFetcher extends IpcResultReceiver {
	private String uin;
	private HbDetailActivity activity;
	private Handler handler;
	private String groupId;

	public NickNameFetcher(HbDetailActivity activity, Handler handler, int paramInt, String groupId, String uin) {
		super(handler, null);
		this.activity = activity;
		this.handler = handler;
		this.groupId = groupId;
		this.uin = uin;
	}

	public final void getNickName() {
		DebugLog.info(this.activity.logTag, "获取昵称");
		Bundle bundle = UserNickFetcher.getParamsBundle(this.groupId, this.uin, 0);
		startGet(bundle);
	}

	protected final void onReceiveResult(int resultCode, Bundle resultData) {
		super.onReceiveResult(resultCode, resultData);
		parseResult(resultData);
		DebugLog.info(this.activity.logTag, "IPC回调,which:" + this.ipcType);
		// ipcType is only logged here; userNick is read from every reply.
		String nick = this.resultBundle.getString("userNick");
		DebugLog.info(this.activity.logTag, "获取到的nickName为：" + nick);
		// A nick that is empty, or that equals the uin once trimmed, adds nothing over showing the
		// uin, so no message is sent.
		if ((!Utils.isEmpty(nick)) && (!this.uin.equals(nick.trim())) && (this.handler != null)) {
			Message msg = this.handler.obtainMessage();
			msg.what = 1;
			msg.getData().putString("userNick", nick);
			msg.getData().putString("uin", this.uin);
			msg.sendToTarget();
		}
	}
}
