/*
 * Runs from the UI handler after BitmapLoadTask and shows the cover bitmap, unless loading failed
 * or the activity was released in the meantime.
 */
package com.gardatec.sdk.activity;

import android.graphics.Bitmap;
import android.view.View;

final class BitmapShowTask implements Runnable {

    BitmapShowTask(BitmapLoadTask bitmapLoadTask, Bitmap bitmap1) {
        loadTask = bitmapLoadTask;
        bitmap = bitmap1;
    }

    public void run() {
        // released is checked here, not at load time, because the activity can be released while
        // the bitmap loads.
        if (bitmap != null && !loadTask.activity.released) {
            loadTask.activity.coverShown = true;
            loadTask.activity.coverView.setVisibility(View.VISIBLE);
            GrapMchHbActivity.access$400(loadTask.activity, bitmap);
        }
    }

    final Bitmap bitmap;
    final BitmapLoadTask loadTask;

}
