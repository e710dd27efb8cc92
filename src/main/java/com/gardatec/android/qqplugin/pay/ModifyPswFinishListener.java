/*
 * Dismiss listener that finishes the modify-password page whenever its dialog closes, whether by a
 * button, the back key or a programmatic dismiss.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

final class ModifyPswFinishListener implements DialogInterface.OnDismissListener
{
    private ModifyPswActivity page;

    ModifyPswFinishListener(ModifyPswActivity modifyPswActivity)
    {
        page = modifyPswActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        page.finish();
    }
}
