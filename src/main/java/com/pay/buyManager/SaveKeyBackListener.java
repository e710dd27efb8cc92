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
     * Acting on the back key's ACTION_UP only, one press logs once with tag "15".
     * Returning false keeps the dialog's own back handling.
     */
    public final boolean onKey(DialogInterface diag, int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    APDataReportManager.getInstance().insertData("sdk.notenough.keyback", this.saveManager.saveType, null, "15", null);
                    break;
                }
                break;
        }
        return false;
    }
}
