/*
 * Handles the back key on a dialog: when the key is released it frees the builder's follow
 * component and, if the session cookie is non-empty, reports the stored result code through
 * Logger.
 */
package com.pay.ui.common;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.pay.Logger;
import app.pay.PaySession;

final class DialogBackKeyListener implements DialogInterface.OnKeyListener {

    final CommonDialogBuilder builder;
    final int resultCode;

    DialogBackKeyListener(final CommonDialogBuilder aBuilder, final int aResultCode) {
        builder = aBuilder;
        resultCode = aResultCode;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Acting only on ACTION_UP runs this once per press; returning false leaves the event
        // unconsumed, so the dialog's normal back handling still runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
            APComponentFollow follow = builder.getFollow();
            if (follow != null) {
                follow.release();
            }

            if (PaySession.getInstance().getCookie().length() != 0) {
                Logger.reportResult(resultCode, 0, 0);
            }
        }

        return false;
    }
}
