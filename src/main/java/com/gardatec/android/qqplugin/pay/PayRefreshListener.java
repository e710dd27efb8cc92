/*
 * Dialog button handler that only calls refreshPage(false, true) on the host activity; it neither
 * dismisses the dialog nor reports anything.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

final class PayRefreshListener
        implements DialogInterface.OnClickListener {
    private PayResponseHandler host;

    PayRefreshListener(PayResponseHandler host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.host.activity.refreshPage(false, true);
    }
}
