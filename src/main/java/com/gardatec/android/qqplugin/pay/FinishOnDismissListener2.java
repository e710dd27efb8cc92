package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

/**
 * Closes the page whenever the dialog is dismissed, by any means.
 */
final class FinishOnDismissListener2 implements DialogInterface.OnDismissListener
{
    private ModifyPswActivity page;

    FinishOnDismissListener2(ModifyPswActivity modifyPswActivity)
    {
        page = modifyPswActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        page.finish();
    }
}
