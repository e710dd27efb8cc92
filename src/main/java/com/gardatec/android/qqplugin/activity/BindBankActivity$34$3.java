/*
 * Closes BindBankActivity when its dialog is dismissed. When mIsFromFingerPaySetting is set, it
 * first reports a success tag through PayReporter and sets RESULT_OK.
 */
package com.gardatec.android.qqplugin.activity;

import android.app.Activity;
import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.PayReporter;

class BindBankActivity$34$3 implements DialogInterface.OnDismissListener {
    final BindBankActivity$34 outer;

    BindBankActivity$34$3(BindBankActivity$34 outer) {
        this.outer = outer;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // When this flag is false, no report is sent and no result code is set here; only finish()
        // runs.
        if (this.outer.activity.mIsFromFingerPaySetting) {
            // The report tag depends on getProcessType(): 134 has one tag, 133 splits on
            // mIsNeedVerifyPasswd, and any other type sends no report but still sets RESULT_OK.
            if (134 == this.outer.activity.getProcessType()) {
                PayReporter.report(this.outer.activity.mUin, 134, "extra.registerbind.ok", this.outer.activity.mTokenId, this.outer.activity.mTotalFee, this.outer.activity.mComeFrom, this.outer.activity.mAppInfo, this.outer.activity.mCallbackReceiver);
            } else if (133 == this.outer.activity.getProcessType()) {
                if (this.outer.activity.mIsNeedVerifyPasswd) {
                    PayReporter.report(this.outer.activity.mUin, 133, "extra.pwdbind.ok", this.outer.activity.mTokenId, this.outer.activity.mTotalFee, this.outer.activity.mComeFrom, this.outer.activity.mAppInfo, this.outer.activity.mCallbackReceiver);
                } else {
                    PayReporter.report(this.outer.activity.mUin, 133, "extra.nopwdbind.ok", this.outer.activity.mTokenId, this.outer.activity.mTotalFee, this.outer.activity.mComeFrom, this.outer.activity.mAppInfo, this.outer.activity.mCallbackReceiver);
                }
            }
            // This comes before finish() so that the result is delivered to the caller when the
            // activity closes.
            this.outer.activity.setResult(Activity.RESULT_OK);
        }
        this.outer.activity.finish();
    }
}
