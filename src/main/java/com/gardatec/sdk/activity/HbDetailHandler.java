/*
 * Handler that turns IPC lookup results into HbListItems and resends them to HbDetailActivity.
 * Message what 1 carries uin and userNick and is resent as what 3. Message what 2 carries uin and
 * faceFilePath and is resent as what 4.
 */
package com.gardatec.sdk.activity;

import android.os.Handler;
import android.os.Message;

public final class HbDetailHandler extends Handler {

	private HbDetailActivity activity;

	public HbDetailHandler(HbDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 1:
			// Nothing is built once the activity is finishing, and a null item from buildItem
			// sends nothing.
			if (activity != null && !activity.isFinishing()) {

				HbListItem uitem = activity.buildItem(msg.getData().getString("uin"), msg.getData().getString("userNick"));

				if (uitem != null) {
					activity.sendMessage(3, uitem);
				}

			}

			break;
		case 2:
			if (activity != null && !activity.isFinishing()) {
				HbListItem uitem = activity.buildItem(msg.getData().getString("uin"), msg.getData().getString("faceFilePath"), null);

				if (uitem != null) {
					activity.sendMessage(4, uitem);
				}

			}

			break;

		}

	}
}
