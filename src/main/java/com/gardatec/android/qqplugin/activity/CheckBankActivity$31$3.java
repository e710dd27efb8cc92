/*
 * Runs when a dialog under CheckBankActivity$31 is dismissed, and always finishes the activity.
 * When mIsFromFingerPaySetting is set, it first reports a bind success under process type 134, or
 * under 133 split by mIsNeedVerifyPasswd, and then sets RESULT_OK. Other process types report
 * nothing but still get RESULT_OK.
 */
package com.gardatec.android.qqplugin.activity;

import android.app.Activity;
import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.ReportUtil;

class CheckBankActivity$31$3 implements DialogInterface.OnDismissListener {
    final CheckBankActivity$31 parent;

    CheckBankActivity$31$3(CheckBankActivity$31 parent) {
        this.parent = parent;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialog) {
        if (this.parent.activity.mIsFromFingerPaySetting) {
            if (134 == this.parent.activity.getProcessType()) {
                ReportUtil.report(this.parent.activity.mUin, 134, "extra.registerbind.ok", this.parent.activity.mTokenId, this.parent.activity.mTotalFee, this.parent.activity.mComeFrom, this.parent.activity.mAppInfo, this.parent.activity.mCallbackReceiver);
            } else if (133 == this.parent.activity.getProcessType()) {
                if (this.parent.activity.mIsNeedVerifyPasswd) {
                    ReportUtil.report(this.parent.activity.mUin, 133, "extra.pwdbind.ok", this.parent.activity.mTokenId, this.parent.activity.mTotalFee, this.parent.activity.mComeFrom, this.parent.activity.mAppInfo, this.parent.activity.mCallbackReceiver);
                } else {
                    ReportUtil.report(this.parent.activity.mUin, 133, "extra.nopwdbind.ok", this.parent.activity.mTokenId, this.parent.activity.mTotalFee, this.parent.activity.mComeFrom, this.parent.activity.mAppInfo, this.parent.activity.mCallbackReceiver);
                }
            }
            // setResult must come before finish below so the caller receives RESULT_OK; without
            // mIsFromFingerPaySetting no result is set here.
            this.parent.activity.setResult(Activity.RESULT_OK);
        }
        this.parent.activity.finish();
    }
}
