/*
 * Loads the sender icon at GrapMchHbActivity.iconSize in the background, falling back to a default
 * face, and sets it on mSenderIcon on the UI thread.
 */
package com.gardatec.android.qqplugin.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.gardatec.android.qqplugin.util.QQFaceFileUtil;
import com.gardatec.android.qqplugin.util.Utils;

class LoadQQIconTask extends AsyncTask<String, Void, Void> {

    private Bitmap bitmap = null;
    final GrapMchHbActivity activity;

    LoadQQIconTask(GrapMchHbActivity activity) {
        this.activity = activity;
    }

    protected Void doInBackground(String... urls) {
        String key = urls[0];
        if (!Utils.isBlank(key)) {
            bitmap = QQFaceFileUtil.loadFace(key, GrapMchHbActivity.iconSize);
        }

        // Covers both a blank key and a failed load, so the default face is tried in either case.
        if (bitmap == null) {
            bitmap = QQFaceFileUtil.loadDefaultFace(activity.mContext, GrapMchHbActivity.iconSize);
        }
        return null;
    }

    protected void onPostExecute(Void result) {
        // Still null only if the default face also failed to load; the ImageView is then left
        // untouched.
        if (bitmap != null) {
            activity.mSenderIcon.setImageBitmap(bitmap);
        }
    }
}
