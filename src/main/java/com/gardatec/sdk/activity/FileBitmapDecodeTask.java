/*
 * AsyncTask that decodes a bitmap at full size from a file path in the background, then hands it
 * to the mch activity through access$400 in onPostExecute. Nothing is shown when the path is
 * empty, the file does not exist, or decoding yields null.
 */
package com.gardatec.sdk.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.gardatec.sdk.util.DisplayUtil;

import java.io.File;

final class FileBitmapDecodeTask extends AsyncTask {

    protected Void decodeBitmap(String... paths) {
        // Only the first path is used, so execute must be given at least one.
        String path = paths[0];
        if (!DisplayUtil.isEmpty(path)) {
            File file = new File(path);
            if (file.exists())
                bitmap = BitmapFactory.decodeFile(path);
        }
        return null;
    }

    final protected Object doInBackground(Object params[]) {
        return decodeBitmap((String[]) params);
    }

    final protected void onPostExecute(Object result) {
        showBitmap((Void) result);
    }

    protected void showBitmap(Void void1) {
        if (bitmap != null)
            GrapMchHbActivity.access$400(activity, bitmap);
    }

    final GrapMchHbActivity activity;
    private Bitmap bitmap;

    FileBitmapDecodeTask(GrapMchHbActivity grapMchHbActivity) {
        activity = grapMchHbActivity;
        bitmap = null;
    }
}
