/*
 * AsyncTask that loads the mch activity's avatar. In the background it decodes the path at the
 * avatar size, or falls back to the default avatar. In onPostExecute it scales the bitmap to a 70
 * dp square, rounds it using 5 dp and the avatar border colour, and sets it on the avatar view.
 */
package com.gardatec.sdk.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.dorrario.R;
import com.gardatec.sdk.util.BitmapLoader;
import com.gardatec.sdk.util.DisplayUtil;

final class ScaledBitmapLoadTask extends AsyncTask {

    protected Void loadBitmap(String... paths) {
        String path = paths[0];
        if (!DisplayUtil.isEmpty(path))
            bitmap = BitmapLoader.decodeFile(path, GrapMchHbActivity.avatarSize);
        // The default avatar is tried whenever the path is empty or decoding returned null.
        if (bitmap == null)
            bitmap = BitmapLoader.loadDefaultAvatar(activity.context, GrapMchHbActivity.avatarSize);
        return null;
    }

    final protected Object doInBackground(Object params[]) {
        return loadBitmap((String[]) params);
    }

    final protected void onPostExecute(Object result) {
        showImage((Void) result);
    }

    protected void showImage(Void void1) {
        try {
            if (bitmap != null) {
                // Scaling and rounding happen in onPostExecute and catch OutOfMemoryError as well
                // as exceptions. A failure there leaves the avatar view unchanged.
                Bitmap bitmap1 = Bitmap.createScaledBitmap(bitmap, DisplayUtil.dip2px(activity.context, 70F), DisplayUtil.dip2px(activity.context, 70F), true);
                bitmap = DisplayUtil.roundBitmap(bitmap1, DisplayUtil.dip2px(activity.context, 5F), activity.getResources().getColor(R.color.hb_avatar_border));
                activity.avatarView.setImageBitmap(bitmap);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } catch (OutOfMemoryError outOfMemoryError) {
            outOfMemoryError.printStackTrace();
        }
    }

    final GrapMchHbActivity activity;
    private Bitmap bitmap;

    ScaledBitmapLoadTask(GrapMchHbActivity grapMchHbActivity) {
        activity = grapMchHbActivity;
        bitmap = null;
    }
}
