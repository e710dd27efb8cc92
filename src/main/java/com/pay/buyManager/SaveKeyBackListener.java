package com.pay.buyManager;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.pay.tool.APDataReportManager;

final class SaveKeyBackListener implements DialogInterface.OnKeyListener {
    private APSaveManager saveManager;

    SaveKeyBackListener(APSaveManager saveManager2) {
        this.saveManager = saveManager2;
    }

    /**
     * Key code 4 is back and action 1 is ACTION_UP, so one press logs once with tag "15".
     * Returning false keeps the dialog's own back handling.
     */
    public final boolean onKey(DialogInterface diag, int keyCode, KeyEvent event) {
        switch (keyCode) {
            case 4:
                if (event.getAction() == 1) {
                    APDataReportManager.getInstance().insertData("sdk.notenough.keyback", this.saveManager.saveType, null, "15", null);
                    break;
                }
                break;
        }
        return false;
    }
}
