package com.pay.ui.channel;

import com.tencent.smtt.sdk.WebChromeClient;

/** The no-balance page's chrome client; the page's dialogs keep the browser's own handling. */
final class NoBalanceChromeClient extends WebChromeClient {
    private final APWebNoBalanceActivity activity;

    NoBalanceChromeClient(APWebNoBalanceActivity activity) {
        this.activity = activity;
    }
}
