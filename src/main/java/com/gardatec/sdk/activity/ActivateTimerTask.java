/*
 * Timer task whose every run sends an empty message to the activation activity's handler, so each
 * timer tick is handled on that handler's thread.
 */
package com.gardatec.sdk.activity;

import android.os.Message;

import java.util.TimerTask;

final class ActivateTimerTask extends TimerTask {
    ActivateTimerTask(ActivateTenpayAccount activateTenpayAccount) {
        activity = activateTenpayAccount;
    }

    public void run() {
        Message message = new Message();
        activity.handler.sendMessage(message);
    }

    final ActivateTenpayAccount activity;
}
