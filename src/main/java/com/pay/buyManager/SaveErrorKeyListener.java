/*
 * Handles the back key on an error dialog like a button press: on release it reports the stored
 * error message through payErrorCallBack with code -1, and pops the current activity first when an
 * express value is set or saveType is 1.
 */
package com.pay.buyManager;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.pay.AndroidPay;
import com.pay.tool.APCommMethod;
import com.pay.tool.APDataInterface;
import com.pay.ui.common.APUICommonMethod;

final class SaveErrorKeyListener implements DialogInterface.OnKeyListener {
    private final String errorMessage;
    private APSaveManager saveManager;

    SaveErrorKeyListener(APSaveManager saveManager2, String errorMessage2) {
        this.saveManager = saveManager2;
        this.errorMessage = errorMessage2;
    }

    public final boolean onKey(DialogInterface diag, int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Acting only on release keeps the down and up events of one press from
                // reporting twice. Returning false lets the dialog still handle back.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    // A launched UI skips this report; the express and saveType check below is
                    // evaluated on its own.
                    if (!AndroidPay.singleton().isUILaunched) {
                        APCommMethod.payErrorCallBack(-1, this.errorMessage);
                    }
                    if (APDataInterface.singleton().getPayExpress().length() != 0 || this.saveManager.saveType == 1) {
                        APUICommonMethod.popActivity();
                        APCommMethod.payErrorCallBack(-1, this.errorMessage);
                    }
                }
                return false;
            // Other keys are left to the dialog.
            default:
                return false;
        }
    }
}
