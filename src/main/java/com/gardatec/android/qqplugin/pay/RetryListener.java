/*
 * Retry button of the wrong-password dialog: dismisses it and reports psw.err.retry, leaving the
 * input already reset by the response handler.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

final class RetryListener implements android.content.DialogInterface.OnClickListener {

    private CheckPswResponseHandler owner;
    
    RetryListener(CheckPswResponseHandler owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.page.report("psw.err.retry");
    }
}
