/*
 * Dialog button handler that sets the host activity's forceRefresh flag and then calls
 * refreshData. The flag is set before refreshData runs, and the dialog itself is left open.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

final class EnableAndRefreshListener
        implements DialogInterface.OnClickListener {
    private PayResponseHandler host;

    EnableAndRefreshListener(PayResponseHandler host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.host.activity.forceRefresh = true;
        this.host.activity.refreshData();
    }
}
