package com.pay.ui.common;

import java.util.TimerTask;

final class CountdownTask extends TimerTask
{

    private APInternalResultActivity activity;

    CountdownTask(final APInternalResultActivity act)
    {
        this.activity = act;
    }

    @Override
    public final void run()
    {
        this.activity.countdown--;
        // The message goes out even on the last tick, so the handler sees the final value.
        this.activity.handler.sendEmptyMessage(1);
        // At zero or below, the activity's timer is cancelled and cleared, so no further runs
        // occur.
        if (this.activity.countdown <= 0)
        {
            this.activity.timer.cancel();
            this.activity.timer = null;
        }
    }
};
