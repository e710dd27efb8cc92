/*
 * Click listener for BindBankActivity that logs a "phone" trace event each time. Only when a bank
 * has been detected in mBinBank, it also shows a one-button dialog with a left-aligned message: a
 * string resource formatted with that bank's tel_number.
 */
package com.gardatec.android.qqplugin.activity;

import android.view.Gravity;
import android.view.View;

import com.gardatec.android.qqplugin.util.CustomDialogUtil;
import com.gardatec.android.qqplugin.util.ResourceUtil;

class BindBankActivity$18 implements View.OnClickListener {
    final BindBankActivity activity;

    BindBankActivity$18(BindBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.addTraceData("phone");
        if (activity.mBinBank != null) {
            String message = String.format(ResourceUtil.getString(activity, "qb_tenpay_phone_alert"), activity.mBinBank.optString("tel_number"));
            CustomDialogUtil.createDialog(activity.mContext, 230, null, message, ResourceUtil.getStringId(activity.mContext, "qb_tenpay_cannt_reset_know"), 0, null,
                    new BindBankActivity$18$1(this)).setMessageGravity(Gravity.LEFT).show();
        }
    }
}
