/*
 * On release of the back key, when the pay express value is non-empty, pops the current activity
 * and reports success with the result code given at construction.
 */
package com.pay.ui.common;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.pay.tool.APCommMethod;
import com.pay.tool.APDataInterface;

final class BackKeyDialogListener implements DialogInterface.OnKeyListener
{

    BackKeyDialogListener(final int retCode)
    {
        this.resultCode = retCode;
    }

    private final int resultCode;

    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP)
        {
            // With an empty pay express, a back release does nothing here.
            if (APDataInterface.singleton().getPayExpress().length() != 0)
            {
                APUICommonMethod.popActivity();
                APCommMethod.paySuccCallBack(resultCode, 0, 0);
            }
        }
        // Returning false leaves the key unconsumed, so the dialog's default back handling still
        // runs.
        return false;
    }
}
