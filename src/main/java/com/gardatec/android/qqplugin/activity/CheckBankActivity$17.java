/*
 * Click handler that records a "phone" trace and, only when a bank has been recognised, shows a
 * dialog built from the qb_tenpay_phone_alert format with the bank's tel_number filled in. With no
 * bank the click only records the trace.
 */
package com.gardatec.android.qqplugin.activity;

import android.view.View;

import com.gardatec.android.qqplugin.util.ResourceUtil;
import com.gardatec.android.qqplugin.util.CustomDialogUtil;

class CheckBankActivity$17 implements View.OnClickListener {
    final CheckBankActivity activity;

    CheckBankActivity$17(CheckBankActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.addTraceData("phone");
        if (this.activity.mBinBank != null) {
            String phone = this.activity.mBinBank.optString("tel_number");
            String msg = String.format(ResourceUtil.getString(this.activity, "qb_tenpay_phone_alert"), phone);
            CustomDialogUtil.createDialog(this.activity.mContext, 230, null, msg, ResourceUtil.getStringId(this.activity.mContext, "qb_tenpay_cannt_reset_know"), 0, null, new CheckBankActivity$17$1(this)).setMode(3).show();
        }
    }
}
