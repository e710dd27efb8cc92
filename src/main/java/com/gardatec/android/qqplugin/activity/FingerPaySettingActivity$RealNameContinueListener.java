package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.gardatec.android.qqplugin.util.ReportUtil;

/**
 * Continue on the real-name question: the identity check opens; its result comes back in
 * onActivityResult under ShiMing_RESULT_CODE.
 */
class FingerPaySettingActivity$RealNameContinueListener implements DialogInterface.OnClickListener {
	final FingerPaySettingActivity activity;

	FingerPaySettingActivity$RealNameContinueListener(FingerPaySettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Same page code as the question itself: 134 when mUserAttr is 0, otherwise 133.
		int pageType = activity.mUserAttr == 0 ? 134 : 133;
		ReportUtil.report(activity.mUin, pageType, "identify.index.go", activity.mPayTokenId, activity.mTotalFee, activity.mComeFrom, activity.mAppInfo, activity.mCallbackReceiver);
		Intent intent = new Intent(activity, IdVerifyActivity.class);
		intent.putExtras(activity.getIntent());
		intent.putExtra(FingerPaySettingActivity.FROM_FINGER_PAY_SETTING, true);
		activity.startActivityForResult(intent, FingerPaySettingActivity.ShiMing_RESULT_CODE);
	}
}
