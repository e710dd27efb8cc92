/*
 * Runnable posted 400 ms after the first password entry; it reports page event 138 with
 * "setpwd.second.show".
 */
package com.gardatec.android.qqplugin.pay;

final class ShowSecondPwdRunnable implements Runnable
{
    private PwdNextStepCallback owner;

    ShowSecondPwdRunnable(PwdNextStepCallback owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        owner.page.reportPageEvent(138, "setpwd.second.show");
    }
}
