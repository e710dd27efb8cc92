/*
 * Dispatches UI messages for HbDetailActivity by their what code, on the handler's looper thread.
 * Most codes call one activity method. Codes 12, 13 and 14 open the sender's, the current user's
 * or a listed receiver's profile through a VIEW intent. Code 9 breaks out of the switch to parse
 * the JSONArray in obj and append the records.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.gardatec.android.qqplugin.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;

final class ActivityMessageHandler extends Handler {
	private HbDetailActivity activity;

	ActivityMessageHandler(HbDetailActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		default:
			return;
		case 0:
			this.activity.refreshView();
			return;
		case 1:
			this.activity.showLoadFailed();
			return;
		case 17:
			this.activity.updateTitleBar();
			return;
		case 15:
			this.activity.showMoreMenu();
			return;
		case 16:
			this.activity.dismissMoreMenu();
			return;
		case 10:
			this.activity.openUrl("https://wallet.example/remit/balance.shtml?static=1&_wv=1027&_wvNb=D13D4B&_wvNt=FFFFFF");
			return;
		case 14:
			// arg1 is an index into hbDetail.recvList, whose entries are cast to HbListItem.
			HbListItem hbListItem = (HbListItem) this.activity.hbDetail.recvList.get(msg.arg1);
			if (hbListItem != null) {
				openProfile(hbListItem.uin);
			}
			return;
		case 12:
			openProfile(this.activity.hbDetail.senderRecord.uin);
			return;
		case 13:
			openProfile(this.activity.selfUin);
			return;
		case 11:
			this.activity.startActivity(new Intent(this.activity, MyBalanceActivity.class));
			return;
		case 8:
			this.activity.requestNextPage();
			return;
		case 9:
			break;
		}
		ArrayList recvItems = this.activity.parseRecvArray((JSONArray) msg.obj);
		if ((recvItems != null) && (recvItems.size() > 0)) {
			this.activity.addRecvItems(recvItems);
		}
	}

	private void openProfile(String uin) {
		if (Utils.isBlank(uin)) {
			return;
		} else if (KeyDeriver.hasFlag0x800(activity.hbDetail.sendInfo.channel)) {
			return;
		}

		String url;
		// isTypeFive channels (value 5 or bit 0x10) get the nearby-profile URI and all others get
		// the card URI; both take the uin through String.format.
		if (KeyDeriver.isTypeFive(activity.hbDetail.sendInfo.channel)) {
			url = String.format("mqqapi://nearby_entry/nearby_profile?src_type=web&version=1&from=10003&from_type=0&uin=%s&mode=3", uin);
		} else {
			url = String.format("mqqapi://card/show_pslcard?src_type=internal&uin=%s&version=1", uin);
		}

		Intent intent = new Intent("android.intent.action.VIEW");
		intent.setData(Uri.parse(url));
		activity.startActivity(intent);
	}
}
