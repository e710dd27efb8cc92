/*
 * Dialog button handler that only dismisses the clicked dialog and changes no activity state.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

final class DismissOnlyListener
        implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
