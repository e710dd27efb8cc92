/*
 * Dialog click handler for the password-reset choice. It reports the reset click, then opens
 * BindCardActivity for a result, copying the data, bink_data and yzm string extras from the intent
 * that started the owner.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;
import android.content.Intent;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class ResetPwdDialogListener implements DialogInterface.OnClickListener
{
    private PaySuccessActivity owner;

    ResetPwdDialogListener(PaySuccessActivity owner)
    {
        this.owner = owner;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        TenpayReporter.buildReportShort(owner.reportPage, owner.reportCode, "forgot.resetpwd.reset", owner.reportChannel, owner.reportSubType, owner.reportParam, owner.reportExtra, owner.reportReceiver);
        Intent intent = new Intent(owner, com.gardatec.android.qqplugin.pay.BindCardActivity.class);
        Intent data = owner.getIntent();
        intent.putExtra("data", data.getStringExtra("data"));
        intent.putExtra("bink_data", data.getStringExtra("bink_data"));
        intent.putExtra("yzm", data.getStringExtra("yzm"));
        // The result comes back to the owner with request code 100; an extra missing from the
        // owner's intent is copied as null.
        owner.startActivityForResult(intent, 100);
    }
}
