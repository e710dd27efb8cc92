/*
 * Button listener built by showResultDialog. A click hands the answer's returl and the screen's
 * activity field to TenpayInterface.parseLinkUrl, with the other four arguments null. The dialog
 * is not dismissed here.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.TenpayInterface;

final class LinkClickListener implements DialogInterface.OnClickListener {
    private BasePayActivity2 activity;
    private String url;

    LinkClickListener(BasePayActivity2 activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    public final void onClick(DialogInterface dialog, int which) {
        TenpayInterface.parseLinkUrl(activity.activity, url, null, null, null, null);
    }
}
