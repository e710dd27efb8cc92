/*
 * Back-key counterpart of the cancel and sure listeners. When the back key is released, it closes
 * the dialog, calls onKeybackCallback, and reports under the identity tag.
 */
package com.pay.ui.common;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;

import app.pay.DialogCallback;
import app.pay.PaySession;
import pay.StatReporter;

final class DialogKeybackCallbackListener implements DialogInterface.OnKeyListener {

    final DialogCallback callback;
    final String identity;
    final int statCode;

    DialogKeybackCallbackListener(final DialogCallback callback, final String identity, final int statCode) {
        this.callback = callback;
        this.identity = identity;
        this.statCode = statCode;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Handling only the release means one press fires the callback once; returning false
        // leaves the event unconsumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            dialog.cancel();

            callback.onKeybackCallback();

            // Uses the same identity rule as the click listeners: an empty identity skips only the
            // report.
            if (!TextUtils.isEmpty(identity)) {
                // 统计
                StatReporter.getInstance().report("sdk.dialog.keyback", statCode,
                        PaySession.getInstance().getCardType(), "identy=" + identity, "");
            }
        }

        return false;
    }
}
