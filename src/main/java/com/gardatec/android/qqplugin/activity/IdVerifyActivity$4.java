/*
 * Runnable that calls IdVerifyActivity.access$600 with the name field and then hides the custom
 * keyboard.
 */
package com.gardatec.android.qqplugin.activity;

import android.view.View;

class IdVerifyActivity$4
        implements Runnable
{
    final IdVerifyActivity activity;

    IdVerifyActivity$4(IdVerifyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        IdVerifyActivity.access$600(activity, activity.nameInput);
        activity.keyboardView.setVisibility(View.GONE);
    }
}
