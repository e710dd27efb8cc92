/*
 * Reports a checkbox's state to the activity: "recheck" when it becomes checked and "uncheck" when
 * it is cleared.
 */
package com.gardatec.sdk.activity;

import android.widget.CompoundButton;

final class BindBankCheckListener
        implements android.widget.CompoundButton.OnCheckedChangeListener
{
    final BindBankActivity activity;

    BindBankCheckListener(BindBankActivity bindBankActivity)
    {
        activity = bindBankActivity;
    }

    public void onCheckedChanged(CompoundButton compoundButton, boolean flag)
    {
        if(flag)
            activity.reportEvent("recheck");
        else
            activity.reportEvent("uncheck");
    }
}
