/*
 * Fetches one user's face image over IPC and reports its file path to a Handler. A caller builds
 * it with the uin and size flag and calls getPortait. The IpcResultReceiver base then calls
 * onReceiveResult, which posts message 2 carrying faceFilePath and uin, the keys
 * DetailMessageHandler reads.
 */
package com.gardatec.android.qqplugin.pay;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.gardatec.android.qqplugin.util.ActionQueue;
import com.gardatec.android.qqplugin.util.DebugLog;
import com.gardatec.android.qqplugin.util.IpcResultReceiver;

final class AvatarFetcher extends IpcResultReceiver {
	private HbDetailActivity activity;
	private String uin;
	private boolean useLargeSize;
	private Handler handler;

	public AvatarFetcher(HbDetailActivity activity, Handler handler, boolean useLargeSize, String uin) {
		super(handler, null);
		this.activity = activity;
		this.handler = handler;
		this.uin = uin;
		this.useLargeSize = useLargeSize;
	}

	public final void getPortait() {
		DebugLog.info(this.activity.logTag, "获取头像");
		// useLargeSize passes 32 instead of 1 as the face size argument.
		startGet(ActionQueue.getFaceParamsBundle(this.uin, useLargeSize ? 32 : 1));
	}

	protected final void onReceiveResult(int resultCode, Bundle resultData) {
		super.onReceiveResult(resultCode, resultData);
		parseResult(resultData);
		DebugLog.info(this.activity.logTag, "IPC回调,which:" + this.ipcType);
		// Results with any other ipcType are only logged.
		if (this.ipcType == 1) {
			String str = this.resultBundle.getString("faceFilePath");
			if (this.handler != null) {
				Message msg = this.handler.obtainMessage();
				msg.what = 2;
				msg.getData().putString("faceFilePath", str);
				msg.getData().putString("uin", this.uin);
				msg.sendToTarget();
			}
		}
	}
}
