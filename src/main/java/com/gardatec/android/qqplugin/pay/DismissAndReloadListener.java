/*
 * Same two steps as DismissAndRefreshListener: it dismisses the clicked dialog, then calls the
 * host activity's reloadPage. The page reload therefore follows the dismissal.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

final class DismissAndReloadListener
        implements DialogInterface.OnClickListener {
    private PayResponseHandler host;

    DismissAndReloadListener(PayResponseHandler host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.host.activity.reloadPage();
    }
}
