package com.gardatec.sdk.activity;

import android.content.DialogInterface;

import com.gardatec.enter.ApiInterface;

/**
 * The error dialog's link button (a reply with returl): hands the link to the host API's
 * parseLinkUrl, as the plug-in's own LinkClickListener does; the other arguments are null.
 */
final class LinkClickListener implements DialogInterface.OnClickListener {

    private final NetBaseActivity activity;
    private final String url;

    LinkClickListener(NetBaseActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new ApiInterface().parseLinkUrl(activity, url, null, null, null, null);
    }
}
