/*
 * Dialog button handler whose only effect is dismissing the dialog it was clicked in.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

final class BindCardVerifyCancelListener
        implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
