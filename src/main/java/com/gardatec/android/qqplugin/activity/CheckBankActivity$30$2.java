/*
 * Dialog button handler under CheckBankActivity$30 that dismisses the dialog and reports
 * "pay.hold-up.cancel" with the same fields CheckBankActivity$30$1 reports for "pay.hold-up.go",
 * sending no request.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.ReportUtil;

class CheckBankActivity$30$2 implements DialogInterface.OnClickListener {
    final CheckBankActivity$30 parent;

    CheckBankActivity$30$2(CheckBankActivity$30 parent) {
        this.parent = parent;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ReportUtil.reportWithPassFlag(this.parent.activity.mUin, this.parent.activity.getProcessType(), "pay.hold-up.cancel", this.parent.activity.mPayTokenId, this.parent.activity.mTotalFee, String.valueOf(this.parent.activity.mPassFlag), this.parent.activity.mComeFrom, this.parent.activity.mAppInfo, this.parent.activity.mCallbackReceiver);
    }
}
