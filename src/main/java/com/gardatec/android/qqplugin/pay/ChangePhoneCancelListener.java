/*
 * Cancel handler for the change-phone page. It sets RESULT_CANCELED, finishes the page and then
 * sends one short Tenpay report, whose event name depends on whether the host recorded a back
 * press.
 */
package com.gardatec.android.qqplugin.pay;

import android.app.Activity;
import android.view.View;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class ChangePhoneCancelListener implements View.OnClickListener
{
    private ChangePhoneActivity host;

    ChangePhoneCancelListener(ChangePhoneActivity changePhoneActivity)
    {
        host = changePhoneActivity;
    }

    @Override
    public void onClick(View v)
    {
        host.setResult(Activity.RESULT_CANCELED, null);
        host.finish();
        // backPressed chooses "change.phone.keyback" over "change.phone.cancel"; every other
        // report field is taken from the host as is.
        if (host.backPressed) {
            TenpayReporter.buildReportShort(host.uin, host.bankCardText, "change.phone.keyback", host.reportParam1, host.totalFee,
                    host.reportParam2, host.reportParam3, host.reportParam4);
        } else {
            TenpayReporter.buildReportShort(host.uin, host.bankCardText, "change.phone.cancel", host.reportParam1, host.totalFee,
                    host.reportParam2, host.reportParam3, host.reportParam4);
        }
    }
}
