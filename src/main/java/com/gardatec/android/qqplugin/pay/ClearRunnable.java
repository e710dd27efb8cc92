/*
 * Clears the nickname shown by PayActivity2 by passing an empty string to its static updateNick
 * when run.
 */
package com.gardatec.android.qqplugin.pay;

final class ClearRunnable
    implements Runnable
{
    private PayActivity2 activity;

    ClearRunnable(PayActivity2 activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        PayActivity2 payActivity2 = this.activity;
        this.activity.getIntent();
        PayActivity2.updateNick(payActivity2, "");
    }
}
