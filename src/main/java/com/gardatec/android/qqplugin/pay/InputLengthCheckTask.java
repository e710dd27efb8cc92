/*
 * Checks sixPasswdEdit after DelayedRefreshCallback's delay. Six or more characters enable
 * nextButton and click it, while shorter input disables it.
 */
package com.gardatec.android.qqplugin.pay;

final class InputLengthCheckTask implements Runnable
{

    private DelayedRefreshCallback owner;

    InputLengthCheckTask(DelayedRefreshCallback owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        if(owner.activity.sixPasswdEdit.getInputText().length() > 5)
        {
            // Only a disabled button is clicked, so repeated checks on the same long input do not
            // submit twice.
            if(!owner.activity.nextButton.isEnabled())
            {
                owner.activity.nextButton.setClickable(true);
                owner.activity.nextButton.setEnabled(true);
                owner.activity.nextButton.performClick();
            }
        } else
        {
            owner.activity.nextButton.setClickable(false);
            owner.activity.nextButton.setEnabled(false);
        }
    }
}
