/*
 * On give-up, returns RESULT_OK with the order's listid, the gold_msg_nopass flag and the
 * user-gave-up message, finishes the activity, and then acknowledges the gold message under
 * goldMsgId.
 */
package com.gardatec.android.qqplugin.pay;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import com.tencent.mobileqq.R;
import com.gardatec.android.qqplugin.util.Utils;

//内部使用
final class GiveUpListener implements DialogInterface.OnClickListener {
	private ErrorDialogActivity activity;

	GiveUpListener(ErrorDialogActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		Bundle data = new Bundle();
		data.putString("listid", activity.listId);
		data.putBoolean("gold_msg_nopass", true);
		data.putString("retmsg", activity
				.getString(R.string.qb_tenpay_bill_user_giveup));
		activity.returnResult(Activity.RESULT_OK, data);
		activity.finish();
		Utils.ackGoldMsg(activity.context, activity.goldMsgId);
	}
}
