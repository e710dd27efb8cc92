/*
 * Button handler for the failed-check result dialog: passes the stored retCode and Bundle to the
 * page, then closes it.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;
import android.os.Bundle;

final class ResultDialogListener implements android.content.DialogInterface.OnClickListener {

    private CheckPswResponseHandler owner;
    /**
     * The parsed retcode, -1 when absent or non-numeric.
     */
    private int code;
    private Bundle data;
    
    ResultDialogListener (CheckPswResponseHandler owner, int code, Bundle data) {
        this.owner = owner;
        this.code = code;
        this.data = data;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.page.finishWithResult(code, data);
        owner.page.finish();
    }

}
