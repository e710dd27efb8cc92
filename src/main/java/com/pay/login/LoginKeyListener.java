package com.pay.login;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.pay.tool.APCommMethod;

final class LoginKeyListener implements DialogInterface.OnKeyListener {

    LoginKeyListener(APLoginManager paramAPLoginManager) {

    }

    public final boolean onKey(DialogInterface paramDialogInterface,
                         int paramInt, KeyEvent paramKeyEvent) {
        // This runs for every key event, so it fires for both the down and up of one press.
        // Returning false leaves the key to the dialog's normal handling.
        APCommMethod.loginCallBack();
        return false;
    }
}
