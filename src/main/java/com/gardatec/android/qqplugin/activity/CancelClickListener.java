/*
 * Dismisses a dialog and then logs a "pay.hold-up.cancel" report built from the merchant, order,
 * channel, error code and extra fields of the activity held by the given response handler.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class CancelClickListener implements DialogInterface.OnClickListener {

    private ResponseHandler owner;

    CancelClickListener(ResponseHandler handler) {
        owner = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog is closed before the report is built, so it is gone even if reporting throws.
        dialog.dismiss();
        TenpayReporter.addReport(owner.activity.merchantId, owner.activity.getReportId(),
                "pay.hold-up.cancel", owner.activity.orderId, owner.activity.channel, String.valueOf(owner.activity.errorCode),
                owner.activity.extraInfo, owner.activity.extraInfo2, owner.activity.extraData);
    }
}
