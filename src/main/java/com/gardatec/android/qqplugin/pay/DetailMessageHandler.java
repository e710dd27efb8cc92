/*
 * Applies nickname (what 1) and face (what 2) results posted by the IPC fetchers to
 * HbDetailActivity, skipping them once the activity is finishing. An UpdateItem returned by the
 * activity triggers notifyItemUpdate with kind 3 for names or 4 for faces; a null one triggers no
 * refresh.
 */
package com.gardatec.android.qqplugin.pay;

import android.os.Handler;
import android.os.Message;

public final class DetailMessageHandler extends Handler {
	private HbDetailActivity activity;

	public DetailMessageHandler(HbDetailActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		UpdateItem updateItem;
		switch (msg.what) {
		default:
			return;
		case 1:
			if ((this.activity != null) && (!this.activity.isFinishing())) {
				updateItem = this.activity.updateNickName(msg.getData().getString("uin"), msg.getData().getString("userNick"));
				if (updateItem != null) {
					this.activity.notifyItemUpdate(3, updateItem);
					return;
				}
			}
			break;
		case 2:
			if ((this.activity != null) && (!this.activity.isFinishing())) {
				updateItem = this.activity.updateFace(msg.getData().getString("uin"), msg.getData().getString("faceFilePath"), null);
				if (updateItem != null) {
					this.activity.notifyItemUpdate(4, updateItem);
					return;
				}
			}
			break;
		}
	}
}
