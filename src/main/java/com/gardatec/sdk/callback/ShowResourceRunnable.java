/*
 * Runs on the layout's thread after a download finishes and calls fillLayout again with the
 * downloaded file and folder paths, plus the type, URL and layout kept by the DownloadReceiver.
 */
package com.gardatec.sdk.callback;

final class ShowResourceRunnable
        implements Runnable {
    final DownloadReceiver owner;
    final String filePath;
    final String folderPath;

    ShowResourceRunnable(DownloadReceiver downloadReceiver, String filePath, String folderPath) {
        owner = downloadReceiver;
        this.filePath=filePath;
        this.folderPath=folderPath;
    }

    @Override
    public void run() {
        owner.loader.fillLayout(owner.resourceType, owner.url, owner.layout, filePath, folderPath);
    }
}
