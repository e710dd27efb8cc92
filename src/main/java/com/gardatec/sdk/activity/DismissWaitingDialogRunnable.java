/*
 * Delayed job posted by UpdateResultReceiver. It closes the activity's waiting dialog if that
 * dialog is still showing.
 */
package com.gardatec.sdk.activity;

final class DismissWaitingDialogRunnable implements Runnable {
    final UpdateResultReceiver receiver;

    DismissWaitingDialogRunnable(UpdateResultReceiver receiver) {
        this.receiver = receiver;
    }

    public void run() {
        if (null != receiver.activity.waitingDialog
                && receiver.activity.waitingDialog.isShowing()) {
            receiver.activity.waitingDialog.dismiss();
            // Clearing the field lets the receiver's null checks create a fresh dialog on a later
            // update.
            receiver.activity.waitingDialog = null;
        }
    }
}
