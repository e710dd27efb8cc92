/*
 * Dialog button handler that only dismisses the dialog, with no reporting and no change to
 * activity state.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

final class DismissClickListener
        implements DialogInterface.OnClickListener
{

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
            dialog.dismiss();
    }
}
