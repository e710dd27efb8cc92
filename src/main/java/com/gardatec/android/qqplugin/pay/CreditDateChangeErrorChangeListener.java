/*
 * Dialog button handler that first calls access$4700 on the host activity, then dismisses the
 * activity's dialog field. Last it sends a "creditdatechange.error.change" wide report with pay
 * type 15. Apart from that first call and the event name, it matches
 * CreditDateChangeErrorCancelListener.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class CreditDateChangeErrorChangeListener implements DialogInterface.OnClickListener {
    private PayResponseHandler host;

    CreditDateChangeErrorChangeListener(PayResponseHandler host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PayActivity.access$4700(this.host.activity);
        this.host.activity.dialog.dismiss();
        TenpayReporter.buildReportWide(this.host.activity.uin, 15, "creditdatechange.error.change",
                this.host.activity.tokenId, this.host.activity.requestId, this.host.activity.mchId,
                this.host.activity.zoneId,
                Integer.parseInt("66209040"), this.host.activity.reported,
                this.host.activity.groupPackId);
    }
}
