package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.TenpayReporter;

/**
 * "Cancel" button of the hold-up dialog. It sends no request; it only closes the dialog and
 * reports the choice.
 */
final class HoldUpCancelClickListener implements DialogInterface.OnClickListener
{
    private PayResultHandler handler;
    
    HoldUpCancelClickListener(PayResultHandler handler)
    {
        this.handler = handler;
    }
    
    public final void onClick(final DialogInterface dialog, final int which)
    {
        dialog.dismiss();
        TenpayReporter.report(this.handler.activity.uin, this.handler.activity.getReportPage(), "pay.hold-up.cancel", this.handler.activity.tokenId, this.handler.activity.reportSource, this.handler.activity.reportScene, this.handler.activity.reportType, this.handler.activity.reportSubType, this.handler.activity.reportExtra);
    }
}
