/*
 * Runnable that loads the cover bitmap from the activity's cover path and size, then posts a
 * BitmapShowTask to the UI handler to display it.
 */
package com.gardatec.sdk.activity;

import android.graphics.Bitmap;

final class BitmapLoadTask implements Runnable {

    BitmapLoadTask(GrapMchHbActivity grapMchHbActivity) {
        activity = grapMchHbActivity;
    }

    public void run() {
        Bitmap bitmap = GrapMchHbActivity.loadCoverBitmap(activity.coverPath, activity.coverSize);
        // If the UI handler is already null, the loaded bitmap is dropped.
        if (activity.uiHandler != null)
            activity.uiHandler.post(new BitmapShowTask(this, bitmap));
    }

    final GrapMchHbActivity activity;
}
