/*
 * Bitmap callback that receives an image path and, when the path is not null, starts a
 * QrBitmapTask on it to load and show the head image; a null path does nothing.
 */
package com.gardatec.sdk.activity;

import com.gardatec.sdk.util.BitmapCallback;
import com.gardatec.sdk.util.SdkLog;

final class QrcodeImagePathCallback implements BitmapCallback {

    private final QrcodeOverPayActivity activity;

    QrcodeImagePathCallback(QrcodeOverPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object path) {
        if (null != path) {
            String url = (String) path;
            SdkLog.logInfo("path = " + url);

            QrBitmapTask qrLoaderTask = new QrBitmapTask(activity);
            qrLoaderTask.execute(url);
        }
    }
}
