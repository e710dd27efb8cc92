/*
 * On confirm, sends the gold message request again with the activity's netData, choosing the
 * no-password or with-password call by noPass, and then finishes the activity.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.gardatec.android.qqplugin.util.TenpayInterface;

import java.util.HashMap;

//内部使用
final class GoldMsgConfirmListener implements DialogInterface.OnClickListener {

	private ErrorDialogActivity activity;

	GoldMsgConfirmListener(ErrorDialogActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// A non-empty newPrice replaces any earlier "newprice" in netData before the request, so
		// the server gets back the price it asked for.
		if (!TextUtils.isEmpty(activity.newPrice)) {// 把price值，重新put到netData中
			@SuppressWarnings("unchecked")
			HashMap map = activity.netData;
			map.put("newprice", activity.newPrice);
			
		}
		if(activity.noPass) {
			TenpayInterface.reqGoldMsgNoPass(activity.context, activity.netData,
					activity.sessionInfo, null);
		} else {
			TenpayInterface.reqGoldMsgWithPass(activity.context, activity.netData,
					activity.sessionInfo, null);
		}
		activity.finish();
	}
}
