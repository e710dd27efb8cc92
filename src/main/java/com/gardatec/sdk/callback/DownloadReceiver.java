/*
 * Receives the result of a resource download started by ResourceLoader.showResource. It keeps the
 * request's layout, resource type and URL, and on a success code it posts a ShowResourceRunnable
 * to the layout so the downloaded file gets shown.
 */
package com.gardatec.sdk.callback;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.widget.LinearLayout;

final class DownloadReceiver
        extends ResultReceiver {
    final LinearLayout layout;
    final ResourceLoader loader;
    final String resourceType;
    final String url;

    DownloadReceiver( ResourceLoader loader, Handler handle, LinearLayout layout, String resourceType, String url) {
        super(handle);
        this.loader = loader;
        this.layout=layout;
        this.resourceType=resourceType;
        this.url=url;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
        // Only result code 0 is handled, and any other code leaves the layout unchanged. The
        // receiver is built with a null Handler, so this runs on the sending thread, and posting
        // through the layout moves fillLayout onto the UI thread.
        if (resultCode == 0) {
            String filePath = resultData.getString("file_Path");
            String folderPath = resultData.getString("folder_Path");
            layout.post(new ShowResourceRunnable(this,filePath, folderPath));
        }
    }
}
