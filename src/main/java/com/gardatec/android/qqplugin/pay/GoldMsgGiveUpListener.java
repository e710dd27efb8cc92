/*
 * On give-up for a gold message, returns the listid, the gold_msg_nopass flag, the give-up message
 * and the server's newprice, finishes the activity, and then acknowledges the message under
 * goldMsgId.
 */
package com.gardatec.android.qqplugin.pay;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import com.tencent.mobileqq.R;
import com.gardatec.android.qqplugin.util.Utils;

//内部使用
final class GoldMsgGiveUpListener implements DialogInterface.OnClickListener {

	private ErrorDialogActivity activity;

	GoldMsgGiveUpListener(ErrorDialogActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		Bundle data = new Bundle();
		data.putString("listid", activity.listId);
		data.putBoolean("gold_msg_nopass", true);
		data.putString("retmsg", activity
				.getString(R.string.qb_tenpay_bill_user_giveup));
		// If the intent had no "newprice" extra, the key is stored with a null value.
		data.putString("newprice", activity.newPrice);
		activity.returnResult(Activity.RESULT_OK, data);
		activity.finish();
		Utils.ackGoldMsg(activity.context, activity.goldMsgId);
	}
}
