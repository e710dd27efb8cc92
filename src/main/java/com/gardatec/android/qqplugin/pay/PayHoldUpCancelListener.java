/*
 * Dialog button handler that dismisses the clicked dialog first, then sends a "pay.hold-up.cancel"
 * report. The report is built from the host activity's uin, pay type, tokenId, requestId,
 * cardType, mchId, zoneId and groupPackId.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class PayHoldUpCancelListener
        implements DialogInterface.OnClickListener {
    private PayResponseHandler host;

    PayHoldUpCancelListener(PayResponseHandler host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        TenpayReporter.buildReport(this.host.activity.uin, this.host.activity.getPayType(), "pay.hold-up.cancel", this.host.activity.tokenId, this.host.activity.requestId, this.host.activity.cardType, this.host.activity.mchId, this.host.activity.zoneId, this.host.activity.groupPackId);
    }
}
