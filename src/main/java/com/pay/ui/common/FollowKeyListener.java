/*
 * Handles the Back key on the follow dialog: it submits the follow choice when a follow component
 * exists, then reports payment success only if an order id has been recorded.
 */
package com.pay.ui.common;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.pay.tool.APCommMethod;
import com.pay.tool.APDataInterface;

final class FollowKeyListener implements DialogInterface.OnKeyListener {

    final FollowAlertDialog.AlertBuilder owner;
    final int requestCode;

    FollowKeyListener(FollowAlertDialog.AlertBuilder builder, int code) {
        this.owner = builder;
        this.requestCode = code;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // This runs once per back release, not on key down.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            APComponentFollow follow = this.owner.getFollowComponent();
            if(follow != null) {
                follow.submitFollow();
            }

            // An empty last order id means the success callback is skipped, while the follow
            // submission above still happens.
            if(APDataInterface.singleton().getLastOrderId().length() != 0) {
                APCommMethod.paySuccCallBack(this.requestCode, 0, 0);
            }
        }

        // False leaves the key unconsumed, so the dialog's default Back handling follows.
        return false;
    }
}
