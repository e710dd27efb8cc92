/*
 * Button handler for the password-error dialog built in PayResponseRunnable. It dismisses the
 * dialog, then reports pwd.error.go with the owner's report code, token and report data, which it
 * reaches through the parent runnable.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class PwdErrorDialogListener implements DialogInterface.OnClickListener {

    private PayResponseRunnable parent;

    PwdErrorDialogListener(PayResponseRunnable payResponseRunnable) {
        parent = payResponseRunnable;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        TenpayReporter.buildReportShort(parent.owner.uin, parent.owner.reportCode, "pwd.error.go", parent.owner.payToken, parent.owner.reportData,
                parent.owner.version, parent.owner.pageName, parent.owner.receiver);
    }
}
