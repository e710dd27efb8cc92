/*
 * Loads an avatar off the UI thread and shows it in the activity's avatar view. doInBackground
 * keeps the bitmap in a field instead of returning it, and onPostExecute reads that field on the
 * UI thread.
 */
package com.gardatec.android.qqplugin.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.gardatec.android.qqplugin.util.QQFaceFileUtil;
import com.gardatec.android.qqplugin.util.Utils;

/**
 * @description: 头像加载Task
 */
final class BitmapLoadTask extends AsyncTask
{
    private HbBaseActivity activity;

    private BitmapLoadTask(HbBaseActivity activity)
    {
        this.activity = activity;
    }

    BitmapLoadTask(HbBaseActivity activity, byte unused)
    {
        this(activity);
    }

    private Bitmap bitmap = null;

    @Override
    protected final Object doInBackground(Object... objects)
    {
        // The arguments must be a String[] whose first element is the face URL; an empty URL skips
        // the lookup.
        String url = ((String[]) objects)[0];
        if (!Utils.isEmpty(url))
            this.bitmap = QQFaceFileUtil.getFaceBitmap(url, HbBaseActivity.defaultFaceSize);
        // Falls back to the face chosen by defaultFaceId when there is no URL or the lookup gives
        // null.
        if (bitmap == null)
            this.bitmap = QQFaceFileUtil.getDefaultFace(activity.defaultFaceId);
        return null;
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        if (bitmap != null)
            activity.avatarView.setImageBitmap(bitmap);
    }

}
