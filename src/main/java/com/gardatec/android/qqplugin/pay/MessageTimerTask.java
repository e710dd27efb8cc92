/*
 * java.util.Timer runs its tasks on a background thread, so each tick is passed to the page's
 * handler as a message instead of touching the page directly.
 */
package com.gardatec.android.qqplugin.pay;

import android.os.Message;

import java.util.TimerTask;

/**
 * Sends an empty message to the page's handler.
 */
final class MessageTimerTask extends TimerTask
{
    private ModifyPswActivity page;

    MessageTimerTask(ModifyPswActivity modifyPswActivity)
    {
        page = modifyPswActivity;
    }

    @Override
    public void run()
    {
        Message message = new Message();
        page.handler.sendMessage(message);
    }
}
