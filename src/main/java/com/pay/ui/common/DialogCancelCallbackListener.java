/*
 * Handles a dialog's cancel button: it closes the dialog, passes control to the caller's
 * DialogCallback, and reports the cancel with the stat code and the session card type.
 */
package com.pay.ui.common;

import android.content.DialogInterface;
import android.text.TextUtils;

import app.pay.DialogCallback;
import app.pay.PaySession;
import pay.StatReporter;

final class DialogCancelCallbackListener implements DialogInterface.OnClickListener {

    final DialogCallback callback;
    final String identity;
    final int statCode;

    DialogCancelCallbackListener(final DialogCallback callback, final String identity, final int statCode) {
        this.callback = callback;
        this.identity = identity;
        this.statCode = statCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();

        // 回调接口抛出
        callback.onCancelCallback();

        // Only dialogs given a non-empty identity are reported; a null or "" identity skips
        // statistics, but the callback above has already run.
        if (!TextUtils.isEmpty(identity)) {
            // 统计
            StatReporter.getInstance().report("sdk.dialog.cancel", statCode,
                    PaySession.getInstance().getCardType(), "identy=" + identity, "");
        }
    }
}
