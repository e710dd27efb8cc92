/*
 * Handles the "next time" choice. It reports a "forgot.resetpwd.nexttime" event using the
 * activity's payment fields, then ends the process identified by mProssesID, and finally calls
 * activity.callback(). The report is sent first, so it is made before the process ends.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.ReportUtil;
import com.gardatec.android.qqplugin.util.Utils;

/**
 * “下次再说”按钮的点击事件
 * 
 */
class NextTimeClickListener implements DialogInterface.OnClickListener {
	final PaySuccessActivity activity;

	NextTimeClickListener(PaySuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		ReportUtil.report(activity.mUin, activity.mProcessFlag, "forgot.resetpwd.nexttime", activity.mPayTokenId,
				activity.mTotalFee, activity.mComeFrom, activity.mAppInfo, activity.mCallbackReceiver);

		Utils.endProcess(activity.mContext, activity.mProssesID);
		activity.callback();
	}
}
