/*
 * Retry button handler that resets BusinessPayActivity's state when the scene is 4, then drops
 * back to verify mode 0 and updates the pay mode.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

final class RetryClickListener implements DialogInterface.OnClickListener {
    final BusinessPayActivity activity;

    RetryClickListener(BusinessPayActivity businessPayActivity) {
        this.activity = businessPayActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (this.activity.scene == 4) {
            this.activity.resetState(true);
        }
        this.activity.verifyMode = 0;
        this.activity.updatePayMode();
    }
}
