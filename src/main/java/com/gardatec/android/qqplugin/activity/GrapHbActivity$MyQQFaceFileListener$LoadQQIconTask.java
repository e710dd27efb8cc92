package com.gardatec.android.qqplugin.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.gardatec.android.qqplugin.util.CftLog;
import com.gardatec.android.qqplugin.util.Utils;

import java.io.File;

/**
 * 加载qq 头像的异步类
 */
class GrapHbActivity$MyQQFaceFileListener$LoadQQIconTask extends AsyncTask<String, Integer, Void> {
    /**
     * Carries the decoded image from the background thread to onPostExecute.
     */
    private Bitmap bitmap = null;
    final GrapHbActivity$MyQQFaceFileListener listener;

    @Override
    protected Void doInBackground(String... params) {
        String path = params[0];
        // A null or empty path, or a missing file, leaves bitmap null, which leads to the default
        // icon.
        if (null != path && !TextUtils.isEmpty(path)) {
            File file = new File(path);
            CftLog.info("onGetFaceFilePath", "!TextUtils.isEmpty(path)");
            if (file.exists()) {
                bitmap = BitmapFactory.decodeFile(path);
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (bitmap != null) {
            listener.activity.mSenderIcon.setImageBitmap(Utils
                    .toCircle(Utils.scaleBitmap(bitmap, GrapHbActivity.HB_ICON_SIZE,
                            GrapHbActivity.HB_ICON_SIZE)));
            // Recycling is valid only while scaleBitmap and toCircle return new bitmaps, since the
            // view keeps their result.
            bitmap.recycle();
            bitmap = null;
        } else {
            listener.showDefaultIcon();
        }
    }

    GrapHbActivity$MyQQFaceFileListener$LoadQQIconTask(GrapHbActivity$MyQQFaceFileListener grapHbActivity$MyQQFaceFileListener) {
        listener = grapHbActivity$MyQQFaceFileListener;
    }
}
