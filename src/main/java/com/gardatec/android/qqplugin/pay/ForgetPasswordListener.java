/*
 * Find-password button of the wrong-password dialog: dismisses the dialog, clears the page's
 * password and reports the choice as psw.err.forget.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

final class ForgetPasswordListener implements android.content.DialogInterface.OnClickListener {

    private CheckPswResponseHandler owner;
    
    ForgetPasswordListener(CheckPswResponseHandler owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.page.clearPassword();
        owner.page.report("psw.err.forget");
    }
}
