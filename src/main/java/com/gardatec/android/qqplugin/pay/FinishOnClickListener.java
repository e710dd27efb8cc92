/*
 * Dialog button handler that finishes the page without setting a result, so any result set earlier
 * is the one delivered.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

final class FinishOnClickListener implements DialogInterface.OnClickListener
{
    private ModifyPswActivity page;

    FinishOnClickListener(ModifyPswActivity modifyPswActivity)
    {
        page = modifyPswActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        page.finish();
    }
}
