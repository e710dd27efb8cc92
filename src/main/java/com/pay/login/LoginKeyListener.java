package com.pay.login;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.pay.tool.APCommMethod;

final class LoginKeyListener implements DialogInterface.OnKeyListener {

    LoginKeyListener(APLoginManager paramAPLoginManager) {

    }

    public final boolean onKey(DialogInterface paramDialogInterface,
                         int paramInt, KeyEvent paramKeyEvent) {
        // Only the release of the back key reports to the login callback, once per press.
        // Returning false leaves the key to the dialog's normal handling.
        if (paramInt == KeyEvent.KEYCODE_BACK
                && paramKeyEvent.getAction() == KeyEvent.ACTION_UP) {
            APCommMethod.loginCallBack();
        }
        return false;
    }
}
