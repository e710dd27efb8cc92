/*
 * AsyncTask that also serves as a BitmapCallback. When onResult delivers a path string, the task
 * starts itself to decode that file at the avatar size in the background, then sets the bitmap on
 * the image view. A null result, an empty path or a failed decode leaves the view unchanged.
 */
package com.gardatec.sdk.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.gardatec.sdk.util.BitmapCallback;
import com.gardatec.sdk.util.BitmapLoader;
import com.gardatec.sdk.util.DisplayUtil;
import com.gardatec.sdk.util.SdkLog;

final class ImageLoadTask extends AsyncTask
    implements BitmapCallback {

    protected Void loadAvatar(String... paths) {
        String path = paths[0];
        if (!DisplayUtil.isEmpty(path))
            bitmap = BitmapLoader.decodeFile(path, GrapSpecifyHBActivity.avatarSize);
        return null;
    }

    final protected Object doInBackground(Object params[]) {
        return loadAvatar((String[]) params);
    }

    final protected void onPostExecute(Object result) {
        showAvatar((Void) result);
    }

    public ImageLoadTask(ImageView imageview) {
        bitmap = null;
        imageView = imageview;
    }

    protected void showAvatar(Void void1) {
        if (bitmap != null && imageView != null)
            imageView.setImageBitmap(bitmap);
    }

    @Override
    public void onResult(Object obj) {
        if (obj != null) {
            // obj must be a String, or the cast throws.
            String s = (String)obj;
            SdkLog.logInfo((new StringBuilder()).append("path=").append(s).toString());
            // An AsyncTask instance can be executed only once, so each onResult call needs a fresh
            // ImageLoadTask.
            execute(new String[] {
                s
            });
        }
    }

    private Bitmap bitmap;
    private ImageView imageView;

}
