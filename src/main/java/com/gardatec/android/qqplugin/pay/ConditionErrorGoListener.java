/*
 * Dialog button handler that reports "condition.error.go" with the host activity's identifiers,
 * whatever the reported flag holds. It then opens RealNameActivity with IsShiMing set for a
 * REQUEST_REAL_NAME result. The clicked dialog is not dismissed here.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;
import android.content.Intent;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class ConditionErrorGoListener
        implements DialogInterface.OnClickListener {
    private PayResponseHandler host;

    ConditionErrorGoListener(PayResponseHandler host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        TenpayReporter.buildReport(this.host.activity.uin, this.host.activity.getPayType(), "condition.error.go", this.host.activity.tokenId, this.host.activity.requestId, this.host.activity.cardType, this.host.activity.mchId, this.host.activity.zoneId, this.host.activity.groupPackId);
        Intent intent = new Intent(this.host.activity, RealNameActivity.class);
        intent.putExtra("IsShiMing", true);
        this.host.activity.startActivityForResult(intent, PayActivity.REQUEST_REAL_NAME);
    }
}
