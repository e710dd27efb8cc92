/*
 * Dialog button handler that only dismisses the dialog; PayResultHandler attaches it to the OK
 * button after clearing the card input.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

final class DismissOkClickListener
        implements DialogInterface.OnClickListener
{
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
