/*
 * Dialog click handler that reports the used-up confirm event and then dismisses the dialog.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

final class UsedUpConfirmListener implements DialogInterface.OnClickListener {

    private final QrcodePayActivity activity;

    UsedUpConfirmListener(QrcodePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.reportEventWithExtra("paycode.used-up.", "confirm");
        dialog.dismiss();
    }
}
