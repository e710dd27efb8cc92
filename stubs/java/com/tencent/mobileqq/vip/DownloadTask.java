/*
 * Stand-in for the host's com.tencent.mobileqq.vip.DownloadTask: one file to fetch from a URL,
 * with its outcome (status 3 done, -1 failed; errCode 0 or the failure's code).
 */
package com.tencent.mobileqq.vip;

import java.io.File;

public class DownloadTask {
    public final String url;
    public final File file;
    public int errCode;
    int status;

    public DownloadTask(String url, File file) {
        this.url = url;
        this.file = file;
    }

    public int getStatus() {
        return status;
    }
}
