/*
 * Dialog button handler that sends a short "stepwd.second.beingcheck" Tenpay report using fields
 * of EventDispatchRunnable's activity, then sets RESULT_OK and finishes it.
 */
package com.gardatec.android.qqplugin.pay;

import android.app.Activity;
import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class SecondPwdSuccessListener implements DialogInterface.OnClickListener
{
    private EventDispatchRunnable host;

    SecondPwdSuccessListener(EventDispatchRunnable host)
    {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        TenpayReporter.buildReportShort(host.activity.uin, host.activity.getReportSource(), "stepwd.second.beingcheck",
                host.activity.reportParam1, host.activity.totalFee, host.activity.reportParam2,
                host.activity.reportParam3, host.activity.reportParam4);
        // setResult has to come before finish for the result to reach the caller.
        host.activity.setResult(Activity.RESULT_OK);
        host.activity.finish();
    }
}
