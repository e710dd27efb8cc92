/*
 * Runnable that writes a bitmap as a PNG named from a timestamp into the storage directory and
 * recycles the bitmap. When the save succeeds, it posts a result dialog to the activity's handler
 * and asks the media scanner to index the new file.
 */
package com.gardatec.sdk.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.gardatec.sdk.util.DisplayUtil;

import java.io.File;

final class SaveBitmapTask implements Runnable {

    final QrcodeHbActivity activity;
    private final Bitmap bitmap;

    SaveBitmapTask(QrcodeHbActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        boolean ret = false;
        String path = DisplayUtil.getStorageDir()
                + "hongbao_" + DisplayUtil.getTimeStamp()
                + ".png";
        ret = DisplayUtil.saveBitmap(bitmap, path,
                Bitmap.CompressFormat.PNG, 100);
        // The bitmap is recycled whether or not the save worked, so nothing may draw it after this
        // task runs.
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        if (ret) {
            // Without a handler, a saved file gets neither the dialog nor the media scan
            // broadcast.
            if (activity.handler != null) {
                activity.handler.post(new SaveResultDialogTask(this));

                // 通知媒体库更新
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(new File(path));
                intent.setData(uri);
                activity.sendBroadcast(intent);
            }
        }
    }
}
