/*
 * Holds a server answer until the user presses a dialog button, then cancels the dialog and passes
 * the answer to APSaveManager.notifySaveFail together with the owning manager.
 */
package com.pay.buyManager;

import android.content.DialogInterface;

import com.pay.http.APBaseHttpAns;

final class SaveAnsErrorListener implements DialogInterface.OnClickListener {
    private final APBaseHttpAns answer;
    private APSaveManager saveManager;

    SaveAnsErrorListener(APSaveManager saveManager2, APBaseHttpAns ans) {
        this.saveManager = saveManager2;
        this.answer = ans;
    }

    public final void onClick(DialogInterface diag, int which) {
        diag.cancel();
        APSaveManager.notifySaveFail(this.saveManager, this.answer);
    }
}
