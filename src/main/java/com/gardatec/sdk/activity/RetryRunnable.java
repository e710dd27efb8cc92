/*
 * Delayed pay-password step posted by ChangePassInputListener: it counts one more attempt on the
 * activity before calling checkPassword.
 */
package com.gardatec.sdk.activity;

final class RetryRunnable implements Runnable {
    final ChangePassInputListener owner;

    RetryRunnable(ChangePassInputListener callbackListener) {
        this.owner = callbackListener;
    }

    @Override
    public void run() {
        this.owner.activity.attemptCount++;
        this.owner.activity.checkPassword();
    }
}
