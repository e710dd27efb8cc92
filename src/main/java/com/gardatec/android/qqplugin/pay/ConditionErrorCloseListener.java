/*
 * Dialog button handler that sends a "condition.error.close" report built from the host activity's
 * identifiers only while the activity's reported flag is false. It then dismisses the clicked
 * dialog whichever way that check went.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class ConditionErrorCloseListener
        implements DialogInterface.OnClickListener {
    private PayResponseHandler host;

    ConditionErrorCloseListener(PayResponseHandler host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (!this.host.activity.reported) {
            TenpayReporter.buildReport(this.host.activity.uin, this.host.activity.getPayType(), "condition.error.close", this.host.activity.tokenId, this.host.activity.requestId, this.host.activity.cardType, this.host.activity.mchId, this.host.activity.zoneId, this.host.activity.groupPackId);
        }
        dialog.dismiss();
    }
}
