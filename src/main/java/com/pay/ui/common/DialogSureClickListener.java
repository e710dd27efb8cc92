/*
 * Handles a dialog's positive button: it closes the dialog, calls onSureCallback, then records a
 * report tagged with the identity if one was given.
 */
package com.pay.ui.common;

import android.content.DialogInterface;
import android.text.TextUtils;

import unnamed.DialogCallback;
import unnamed.ReportParams;
import com.pay.tool.APDataReportManager;

final class DialogSureClickListener implements DialogInterface.OnClickListener {

    final DialogCallback callback;
    final String identity;
    final int reportType;

    DialogSureClickListener(DialogCallback dialogCallback, String id, int type) {
        this.callback = dialogCallback;
        this.identity = id;
        this.reportType = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cancel comes first, so the callback always runs against a closed dialog.
        dialog.cancel();
        this.callback.onSureCallback();
        // A null or empty identity skips the report; the callback has already run either way.
        if(!TextUtils.isEmpty(this.identity)) {
            APDataReportManager.getInstance().insertData("sdk.dialog.sure", this.reportType, ReportParams.getInstance().getPrepayId(), "identy=" + this.identity, "");
        }
    }
}
