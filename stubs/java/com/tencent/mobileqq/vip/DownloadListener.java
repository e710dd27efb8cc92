/*
 * Stand-in for the host's com.tencent.mobileqq.vip.DownloadListener: told when a download task ends.
 */
package com.tencent.mobileqq.vip;

public class DownloadListener {
    public void onDone(DownloadTask task) {
    }
}
