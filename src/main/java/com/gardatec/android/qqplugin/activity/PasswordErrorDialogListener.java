/*
 * Button listener for the password-error dialog shown by PasswordResponseTask. It dismisses the
 * dialog and reports pwd.error.go, using the activity's fpStatus as the report id.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class PasswordErrorDialogListener implements DialogInterface.OnClickListener {
    /**
     * The activity is reached through the parent's package-private owner field.
     */
    private PasswordResponseTask parent;

    PasswordErrorDialogListener(PasswordResponseTask parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        TenpayReporter.addReportShort(parent.owner.reportSource, parent.owner.fpStatus, "pwd.error.go",
                parent.owner.sessionId, parent.owner.realFee, parent.owner.reportParamOne, parent.owner.reportParamTwo,
                parent.owner.reportReceiver);
    }
}
