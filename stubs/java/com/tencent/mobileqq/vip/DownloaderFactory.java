/*
 * Stand-in for the host's com.tencent.mobileqq.vip.DownloaderFactory: hands out the account's
 * downloader of a kind (the kinds share one plain downloader here).
 */
package com.tencent.mobileqq.vip;

import mqq.app.AppRuntime;

public class DownloaderFactory {
    private static final DownloaderInterface DOWNLOADER = new DownloaderInterface();

    public DownloaderFactory(AppRuntime runtime) {
    }

    public DownloaderInterface getDownloader(int kind) {
        return DOWNLOADER;
    }
}
