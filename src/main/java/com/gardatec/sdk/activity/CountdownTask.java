/*
 * Timer task that posts an empty message to countdownHandler on every tick. This moves the button
 * update from the timer thread onto the handler's looper thread.
 */
package com.gardatec.sdk.activity;

import android.os.Message;

import java.util.TimerTask;

final class CountdownTask extends TimerTask {
    final BindBankActivity activity;

    CountdownTask(BindBankActivity activity) {
        this.activity = activity;
    }

    public void run() {
        Message message = new Message();
        activity.countdownHandler.sendMessage(message);
    }
}
