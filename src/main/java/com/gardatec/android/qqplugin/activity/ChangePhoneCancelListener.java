/*
 * Cancel action for the phone-change screen: it returns RESULT_CANCELED with no data, closes the
 * screen, then logs one short report built from the host's report fields. The report's event name
 * tells a back-key exit apart from a cancel tap.
 */
package com.gardatec.android.qqplugin.activity;

import android.app.Activity;
import android.view.View;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class ChangePhoneCancelListener implements View.OnClickListener {
    private ChangePhoneActivity host;

    ChangePhoneCancelListener(ChangePhoneActivity bb1) {
        host = bb1;
    }

    @Override
    public final void onClick(View view) {
        host.setResult(Activity.RESULT_CANCELED, null);
        host.finish();
        if (host.keyBack) {
            TenpayReporter.addReportShort(host.reportTag, host.reportType, "change.phone.keyback", host.reportAppId, host.reportOrderId, host.reportChannel, host.reportVersion, host.reportExtra);
        } else {
            TenpayReporter.addReportShort(host.reportTag, host.reportType, "change.phone.cancel", host.reportAppId, host.reportOrderId, host.reportChannel, host.reportVersion, host.reportExtra);
        }
    }
}
