/*
 * Runnable posted by PwdNextStepCallback that advances the page by one step, incrementing step
 * before showStep redraws for it.
 */
package com.gardatec.android.qqplugin.pay;

final class NextStepRunnable implements Runnable
{
    private PwdNextStepCallback owner;

    NextStepRunnable(PwdNextStepCallback pwdNextStepCallback)
    {
        owner = pwdNextStepCallback;
    }

    @Override
    public void run()
    {
        owner.page.step++;
        owner.page.showStep();
    }
}
