/*
 * Runnable that makes CertActivity's SMS confirm button enabled and clickable again, so a caller
 * can schedule it on a handler.
 */
package com.gardatec.sdk.activity;

final class EnableButtonRunnable implements Runnable {
    final CertActivity activity;

    EnableButtonRunnable(CertActivity certActivity) {
        this.activity = certActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.smsConfirmButton.setEnabled(true);
        this.activity.smsConfirmButton.setClickable(true);
    }
}
