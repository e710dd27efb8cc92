/*
 * Dismiss listener that ends BindBankActivity when its dialog closes. If mIsFromFingerPaySetting
 * is set, it first reports a success event chosen by process type and sets RESULT_OK. Type 134
 * reports registerbind, and type 133 reports pwdbind or nopwdbind depending on
 * mIsNeedVerifyPasswd. Other types report nothing but still get RESULT_OK.
 */
package com.gardatec.android.qqplugin.activity;

import android.app.Activity;
import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.ReportUtil;

class BindBankActivity$32$3 implements DialogInterface.OnDismissListener {
    final BindBankActivity$32 outer;

    BindBankActivity$32$3(BindBankActivity$32 outer) {
        this.outer = outer;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (outer.activity.mIsFromFingerPaySetting) {
            if (134 == outer.activity.getProcessType()) {
                ReportUtil.report(outer.activity.mUin, 134, "extra.registerbind.ok", outer.activity.mTokenId, outer.activity.mTotalFee, outer.activity.mComeFrom, outer.activity.mAppInfo,
                        outer.activity.mCallbackReceiver);
            } else if (133 == outer.activity.getProcessType()) {
                if (outer.activity.mIsNeedVerifyPasswd) {
                    ReportUtil.report(outer.activity.mUin, 133, "extra.pwdbind.ok", outer.activity.mTokenId, outer.activity.mTotalFee, outer.activity.mComeFrom, outer.activity.mAppInfo,
                            outer.activity.mCallbackReceiver);
                } else {
                    ReportUtil.report(outer.activity.mUin, 133, "extra.nopwdbind.ok", outer.activity.mTokenId, outer.activity.mTotalFee, outer.activity.mComeFrom, outer.activity.mAppInfo,
                            outer.activity.mCallbackReceiver);
                }
            }

            // Without mIsFromFingerPaySetting no result is set here, so the activity's earlier
            // result stands.
            outer.activity.setResult(Activity.RESULT_OK);
        }

        // finish runs whether or not a result was set.
        outer.activity.finish();
    }
}
