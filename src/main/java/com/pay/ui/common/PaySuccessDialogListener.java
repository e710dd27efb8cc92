/*
 * Dialog button handler that cancels the dialog and pops the current activity through
 * APUICommonMethod. It then reports success through paySuccCallBack with the stored save type and
 * two zeros.
 */
package com.pay.ui.common;

import android.content.DialogInterface;

import com.pay.tool.APCommMethod;

final class PaySuccessDialogListener implements DialogInterface.OnClickListener {
    private int saveType;

    PaySuccessDialogListener(int saveType) {
        this.saveType = saveType;
    }

    public final void onClick(DialogInterface dialog, int whichButton) {
        dialog.cancel();
        APUICommonMethod.popActivity();
        APCommMethod.paySuccCallBack(this.saveType, 0, 0);
    }
}
