/*
 * Async task that loads the head image for the QR over-pay screen off the main thread, then sets
 * it on the activity's headImage view in onPostExecute.
 */
package com.gardatec.sdk.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.dorrario.R;
import com.gardatec.sdk.util.BitmapLoader;
import com.gardatec.sdk.util.DisplayUtil;
import com.gardatec.sdk.util.SdkLog;

final class QrBitmapTask extends AsyncTask {

    QrBitmapTask(QrcodeOverPayActivity activity) {
        this.activity = activity;
    }

    private final QrcodeOverPayActivity activity;

    @Override
    protected Bitmap doInBackground(Object... params) {
        Bitmap showBitmap = null;
        String path = (String) params[0];
        // Only local paths are decoded, at size 240. A remote URL, or a path that fails to load,
        // falls back to the default drawable at the same size, so the result is never left as the
        // first attempt's null.
        if (!DisplayUtil.isRemoteUrl(path)) {
            showBitmap = BitmapLoader.loadBitmap(path, 240);
        }
        if (showBitmap == null) {
            showBitmap = BitmapLoader.loadDefaultBitmap(activity.context, 240,
                    R.drawable.ag);
        }

        return showBitmap;
    }

    @Override
    protected void onPostExecute(Object result) {
        Bitmap showBitmap = (Bitmap) result;
        SdkLog.logInfo("set qrcode_headimg......");
        activity.setHeadImage(activity.headImage, showBitmap);
    }
}
