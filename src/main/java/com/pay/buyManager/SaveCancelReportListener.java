/*
 * On a button press, records the event "sdk.notenough.cancel" with the save manager's saveType and
 * the count given at construction, as a string, before closing the dialog.
 */
package com.pay.buyManager;

import android.content.DialogInterface;

import com.pay.tool.APDataReportManager;

final class SaveCancelReportListener implements DialogInterface.OnClickListener {
    private final int count;
    private APSaveManager saveManager;

    SaveCancelReportListener(APSaveManager saveManager, int count) {
        this.saveManager = saveManager;
        this.count = count;
    }

    public final void onClick(DialogInterface diag, int which) {
        APDataReportManager.getInstance().insertData("sdk.notenough.cancel", this.saveManager.saveType, null, String.valueOf(this.count), null);
        diag.cancel();
    }
}
