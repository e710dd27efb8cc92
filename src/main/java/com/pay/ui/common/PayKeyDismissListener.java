package com.pay.ui.common;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.pay.tool.APCommMethod;
import com.pay.tool.APDataInterface;

final class PayKeyDismissListener implements DialogInterface.OnKeyListener {
    private int saveType;

    PayKeyDismissListener(int saveType) {
        this.saveType = saveType;
    }

    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Acts only on release of the back key, and only when a pay express is
        // set. Returning false leaves the key to the dialog's own handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && APDataInterface.singleton().getPayExpress().length() != 0) {
            APUICommonMethod.popActivity();
            APCommMethod.paySuccCallBack(this.saveType, 0, 0);
        }
        return false;
    }
}
