package com.pay.ui.common;

import android.content.DialogInterface;

import com.pay.tool.APCommMethod;

/**
 * Any button cancels the dialog, pops the activity and reports success for the stored code.
 */
final class DialogSuccessClickListener implements android.content.DialogInterface.OnClickListener
{

    DialogSuccessClickListener(final int retCode)
    {
        this.resultCode = retCode;
    }

    private final int resultCode;

    public void onClick(DialogInterface v, int buttonId)
    {
        v.cancel();
        APUICommonMethod.popActivity();
        APCommMethod.paySuccCallBack(resultCode, 0, 0);
    }
}
