/*
 * Dialog button handler that dismisses the clicked dialog first and then calls the host activity's
 * reloadPage, so the reload starts after the dialog is closed.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

final class DismissAndRefreshListener
        implements DialogInterface.OnClickListener {
    private PayResponseHandler host;

    DismissAndRefreshListener(PayResponseHandler host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.host.activity.reloadPage();
    }
}
