package com.pay.login;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.pay.tool.APCommMethod;

final class LoginKeyListener implements DialogInterface.OnKeyListener {

    LoginKeyListener(APLoginManager loginManager) {

    }

    public final boolean onKey(DialogInterface dialog,
                         int keyCode, KeyEvent event) {
        // Only the release of the back key reports to the login callback, once per press.
        // Returning false leaves the key to the dialog's normal handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP) {
            APCommMethod.loginCallBack();
        }
        return false;
    }
}
