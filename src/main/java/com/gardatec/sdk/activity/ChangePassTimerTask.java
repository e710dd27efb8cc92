/*
 * Timer task that runs on the Timer's background thread and sends an empty Message to
 * ChangePassActivity's timerHandler, handing each tick to that handler's thread.
 */
package com.gardatec.sdk.activity;

import android.os.Message;

import java.util.TimerTask;

final class ChangePassTimerTask extends TimerTask {
    final ChangePassActivity activity;

    ChangePassTimerTask(ChangePassActivity changePassActivity) {
        this.activity = changePassActivity;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        Message message = new Message();
        this.activity.timerHandler.sendMessage(message);
    }
}
