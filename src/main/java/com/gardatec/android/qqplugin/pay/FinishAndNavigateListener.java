/*
 * Dialog button handler that sets the host activity's result to -1 with no extras and finishes it.
 * Only then does it pass the stored url to handleUrl, so the navigation is requested while the
 * activity is already finishing.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;
import android.os.Bundle;

final class FinishAndNavigateListener
        implements DialogInterface.OnClickListener {
    private PayResponseHandler host;
    private String url;

    FinishAndNavigateListener(PayResponseHandler host, String url) {
        this.host = host;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.host.activity.setResultWith(-1, (Bundle) null);
        this.host.activity.finish();
        this.host.activity.handleUrl(this.url);
    }
}
