/*
 * Runs one tick of the SMS resend countdown on CertActivity's handler. Each tick decrements the
 * shared static CertActivity.countdown and relabels the resend button.
 */
package com.gardatec.sdk.activity;

import com.dorrario.R;

final class CountdownTickRunnable implements Runnable {
    final CountdownTimerTask parent;

    CountdownTickRunnable(CountdownTimerTask countdownTimerTask) {
        this.parent = countdownTimerTask;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CertActivity.countdown--;
        String string = this.parent.activity.getString(R.string.resend_sms);
        // While ticks remain, the label shows the count (e.g. 58 after the first tick from 59) and
        // the button stays disabled.
        if (CertActivity.countdown > 0) {
            string = string + "(" + CertActivity.countdown + ")";
            this.parent.activity.resendButton.setClickable(false);
            this.parent.activity.resendButton.setEnabled(false);
        } else {
            // countdown finished: allow resending and reset the counter
            this.parent.activity.resendButton.setClickable(true);
            this.parent.activity.resendButton.setEnabled(true);
            this.parent.activity.countdownTimer.cancel();
            // A cancelled java.util.Timer cannot be rescheduled, so a fresh countdown needs a new
            // timer; the counter is reset to 59 for it.
            CertActivity.countdown = 59;
        }
        this.parent.activity.resendButton.setText(string);
    }
}
