package com.gardatec.android.qqplugin.request;

import com.gardatec.android.qqplugin.network.HttpFetcher;

final class ReportRunnable implements Runnable {
    private String url;

    ReportRunnable(String url) {
        this.url = url;
    }

    @Override
    public final void run() {
        new HttpFetcher().report(this.url);
    }
}
