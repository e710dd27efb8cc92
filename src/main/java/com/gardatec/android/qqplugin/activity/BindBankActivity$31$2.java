/*
 * The other listener of the retcode 66202015 dialog. It dismisses the dialog and reports
 * "pay.hold-up.cancel" with the same payment details that BindBankActivity$31$1 reports, without
 * sending any request.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.ReportUtil;

class BindBankActivity$31$2 implements DialogInterface.OnClickListener {
    final BindBankActivity$31 outer;

    BindBankActivity$31$2(BindBankActivity$31 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ReportUtil.report(outer.activity.mUin, outer.activity.getProcessType(), "pay.hold-up.cancel", outer.activity.mPayTokenId, outer.activity.mTotalFee,
                String.valueOf(outer.activity.mPassFlag), outer.activity.mComeFrom, outer.activity.mAppInfo, outer.activity.mCallbackReceiver);
    }
}
