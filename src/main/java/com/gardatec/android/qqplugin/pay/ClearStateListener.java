/*
 * Dialog button handler that passes the host activity with PAY_TYPE_DEFAULT to access$1600 and
 * then calls access$4900 on it, in that order; the dialog is not dismissed here.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

final class ClearStateListener
        implements DialogInterface.OnClickListener {
    private PayResponseHandler host;

    ClearStateListener(PayResponseHandler host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PayActivity.access$1600(this.host.activity, PayActivity.PAY_TYPE_DEFAULT);
        PayActivity.access$4900(this.host.activity);
    }
}
