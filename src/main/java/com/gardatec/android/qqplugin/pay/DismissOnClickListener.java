/*
 * Dialog button handler that only dismisses the dialog and leaves the page and its state
 * untouched.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

final class DismissOnClickListener implements DialogInterface.OnClickListener
{

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
