/*
 * Handles the cancel button of a hold-up dialog on the account activation screen: it closes the
 * dialog and then records a cancel statistic.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

import com.gardatec.sdk.util.StatReporter;

final class ActivateCancelClickListener implements DialogInterface.OnClickListener {
    final ActivateTenpayAccount account;

    ActivateCancelClickListener(ActivateTenpayAccount account) {
        this.account = account;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The dialog is dismissed before the report is sent. The report carries the account's
        // session code alongside its page and extra fields.
        StatReporter.report(account.appId, account.uin, account.getBindType(), "pay.hold-up.cancel", account.bizCode,
                account.pageId, account.sessionCode, account.extraInfo1, account.extraInfo2);
    }
}
