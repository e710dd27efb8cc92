/*
 * Handles a click on a result dialog by calling onLeave on the follow component, cancelling the
 * dialog and reporting the stored result code to Logger.
 */
package com.pay.ui.common;

import android.content.DialogInterface;

import follow.FollowSource;
import midas.pay.Logger;

final class ResultDialogClickListener implements DialogInterface.OnClickListener {
    final FollowSource followProvider;
    final int resultCode;

    ResultDialogClickListener(FollowSource followSource, int i) {
        this.followProvider = followSource;
        this.resultCode = i;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        // The component is fetched at click time, so a null here only skips onLeave.
        APComponentFollow follow = followProvider.getFollowComponent();
        if (follow != null) {
            follow.onLeave();
        }
        dialog.cancel();
        Logger.notifyResult(resultCode, 0, 0);
    }
}
