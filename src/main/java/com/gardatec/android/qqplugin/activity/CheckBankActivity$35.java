/*
 * Dismiss listener that always finishes CheckBankActivity. When the screen was opened from the
 * finger-pay setting, it first reports the bind result and sets RESULT_OK.
 */
package com.gardatec.android.qqplugin.activity;

import android.app.Activity;
import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.ReportUtil;

class CheckBankActivity$35 implements DialogInterface.OnDismissListener {
    final CheckBankActivity activity;

    CheckBankActivity$35(CheckBankActivity outer) {
        activity = outer;
    }

    public void onDismiss(DialogInterface dialog) {
        if (activity.mIsFromFingerPaySetting) {
            // Process type 134 reports a register bind. Type 133 reports a password or no-password
            // bind, chosen by mIsNeedVerifyPasswd. Any other type reports nothing but still sets
            // RESULT_OK.
            if (134 == activity.getProcessType()) {
                ReportUtil.report(activity.mUin, 134, "extra.registerbind.ok", activity.mTokenId, activity.mTotalFee, activity.mComeFrom, activity.mAppInfo, activity.mCallbackReceiver);
            } else if (133 == activity.getProcessType()) {
                if (activity.mIsNeedVerifyPasswd) {
                    ReportUtil.report(activity.mUin, 133, "extra.pwdbind.ok", activity.mTokenId, activity.mTotalFee, activity.mComeFrom, activity.mAppInfo, activity.mCallbackReceiver);
                } else {
                    ReportUtil.report(activity.mUin, 133, "extra.nopwdbind.ok", activity.mTokenId, activity.mTotalFee, activity.mComeFrom, activity.mAppInfo, activity.mCallbackReceiver);
                }
            }
            activity.setResult(Activity.RESULT_OK);
        }
        activity.finish();
    }
}
