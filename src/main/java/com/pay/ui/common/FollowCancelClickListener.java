/*
 * Handles the cancel button of the follow dialog: it submits the follow choice if a follow
 * component exists, closes the dialog, and reports payment success.
 */
package com.pay.ui.common;

import android.content.DialogInterface;

import com.pay.tool.APCommMethod;

final class FollowCancelClickListener implements DialogInterface.OnClickListener {

    final FollowAlertDialog.AlertBuilder owner;
    final int requestCode;

    FollowCancelClickListener(FollowAlertDialog.AlertBuilder builder, int code) {
        owner = builder;
        requestCode = code;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        APComponentFollow follow = owner.getFollowComponent();
        if(follow != null) {
            follow.submitFollow();
        }

        dialog.cancel();
        // Unlike the Back-key path, this success callback runs with no check of the last order id.
        APCommMethod.paySuccCallBack(this.requestCode, 0, 0);
    }
}
