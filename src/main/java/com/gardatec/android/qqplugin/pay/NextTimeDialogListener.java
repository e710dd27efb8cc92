/*
 * Dialog click handler for putting off a password reset. It reports the nexttime click with the
 * owner's report fields, calls Utils.postponeResetPwd with the owner's context and cornerDp, then
 * dismisses the dialog.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.TenpayReporter;
import com.gardatec.android.qqplugin.util.Utils;

final class NextTimeDialogListener implements DialogInterface.OnClickListener
{
    private PaySuccessActivity owner;

    NextTimeDialogListener(PaySuccessActivity owner)
    {
        this.owner = owner;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        TenpayReporter.buildReportShort(owner.reportPage, owner.reportCode, "forgot.resetpwd.nexttime", owner.reportChannel, owner.reportSubType, owner.reportParam, owner.reportExtra, owner.reportReceiver);
        Utils.postponeResetPwd(owner.context, owner.cornerDp);
        owner.dismissDialog();
    }
}
