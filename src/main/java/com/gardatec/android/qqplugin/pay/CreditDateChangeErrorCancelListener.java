/*
 * Dialog button handler that dismisses the host activity's own dialog field rather than the
 * clicked dialog passed in. It then sends the wide report "creditdatechange.error.cancel" with pay
 * type 15, a parsed numeric code and the activity's reported flag.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class CreditDateChangeErrorCancelListener
        implements DialogInterface.OnClickListener {
    private PayResponseHandler host;

    CreditDateChangeErrorCancelListener(PayResponseHandler host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.host.activity.dialog.dismiss();
        // parseInt on this fixed literal cannot throw, so the report call is always reached.
        TenpayReporter.buildReportWide(this.host.activity.uin, 15, "creditdatechange.error.cancel",
                this.host.activity.tokenId, this.host.activity.requestId, this.host.activity.mchId,
                this.host.activity.zoneId,
                Integer.parseInt("66209040"), this.host.activity.reported,
                this.host.activity.groupPackId);
    }
}
