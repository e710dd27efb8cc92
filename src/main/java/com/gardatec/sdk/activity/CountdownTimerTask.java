/*
 * Timer task that moves each countdown tick onto CertActivity's handler so UI updates happen
 * there; ticks are dropped while the handler is null.
 */
package com.gardatec.sdk.activity;

import java.util.TimerTask;

final class CountdownTimerTask extends TimerTask {
    final CertActivity activity;

    CountdownTimerTask(CertActivity certActivity) {
        this.activity = certActivity;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        if (this.activity.handler != null) {
            this.activity.handler.post(new CountdownTickRunnable(this));
        }
    }
}
