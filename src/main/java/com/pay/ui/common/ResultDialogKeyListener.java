/*
 * Handles key events on a result dialog; on back-key release it calls onLeave on any follow
 * component, then reports the stored result code only if an order is set.
 */
package com.pay.ui.common;

import android.content.DialogInterface;
import android.view.KeyEvent;

import follow.FollowSource;
import midas.pay.Logger;
import midas.pay.PayConfig;

final class ResultDialogKeyListener implements DialogInterface.OnKeyListener {
    final FollowSource followProvider;
    final int resultCode;

    ResultDialogKeyListener(FollowSource followSource, int i) {
        this.followProvider = followSource;
        this.resultCode = i;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int i, KeyEvent event) {
        // back key released
        if (i == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            // Fetched on each release, so a source returning null simply skips onLeave.
            APComponentFollow follow = followProvider.getFollowComponent();
            if (follow != null) {
                follow.onLeave();
            }
            // An empty order string suppresses the result notification.
            if (PayConfig.getInstance().getOrderInfo().length() != 0) {
                Logger.notifyResult(resultCode, 0, 0);
            }
        }
        // Returning false leaves the event unconsumed, so the dialog still handles back itself.
        return false;
    }
}
