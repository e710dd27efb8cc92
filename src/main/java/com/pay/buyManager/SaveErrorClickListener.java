/*
 * Closes an error dialog on a button press and reports the error through payErrorCallBack with
 * code -1 and the message held since construction.
 */
package com.pay.buyManager;

import android.content.DialogInterface;

import com.pay.AndroidPay;
import com.pay.tool.APCommMethod;
import com.pay.tool.APDataInterface;
import com.pay.ui.common.APUICommonMethod;

final class SaveErrorClickListener implements DialogInterface.OnClickListener {
    private final String errorMessage;
    private APSaveManager saveManager;

    SaveErrorClickListener(APSaveManager saveManager2, String errorMessage2) {
        this.saveManager = saveManager2;
        this.errorMessage = errorMessage2;
    }

    public final void onClick(DialogInterface diag, int which) {
        diag.cancel();
        // Without a launched UI the error goes straight to payErrorCallBack.
        if (!AndroidPay.singleton().isUILaunched) {
            APCommMethod.payErrorCallBack(-1, this.errorMessage);
        }
        // A non-empty express value or saveType 1 also pops the current activity before reporting.
        if (APDataInterface.singleton().getPayExpress().length() != 0 || this.saveManager.saveType == 1) {
            APUICommonMethod.popActivity();
            APCommMethod.payErrorCallBack(-1, this.errorMessage);
        }
    }
}
