/*
 * Handles the reset choice. It reports a "forgot.resetpwd.reset" event, then opens
 * ResetPassActivity for a result.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.gardatec.android.qqplugin.util.ReportUtil;

/**
 * “重新设置”按钮的点击事件
 * 
 */
class ResetPassClickListener implements DialogInterface.OnClickListener {
	final PaySuccessActivity activity;

	ResetPassClickListener(PaySuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		ReportUtil.report(activity.mUin, activity.mProcessFlag, "forgot.resetpwd.reset", activity.mPayTokenId,
				activity.mTotalFee, activity.mComeFrom, activity.mAppInfo, activity.mCallbackReceiver);

		Intent intent = new Intent(activity, ResetPassActivity.class);
		Intent dataIntent = activity.getIntent();
		// The "data", "bink_data" and "yzm" extras are copied unchanged from the intent that
		// started this activity. An absent extra is passed on as null.
		intent.putExtra("data", dataIntent.getStringExtra("data"));
		intent.putExtra("bink_data", dataIntent.getStringExtra("bink_data"));
		intent.putExtra("yzm", dataIntent.getStringExtra("yzm"));
		// Request code 100 identifies this launch when the result returns to the activity's
		// onActivityResult.
		activity.startActivityForResult(intent, 100);

	}

}
