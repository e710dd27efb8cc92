package com.gardatec.sdk.activity;

import android.os.Build;
import android.util.DisplayMetrics;
import android.view.ViewTreeObserver;

import com.gardatec.sdk.util.SdkLog;

/**
 * 根据屏幕尺寸设置大小屏显示
 */
final class SmallScreenLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Runs on the first global layout only, then unregisters itself.
     */
    private final QrcodeHbActivity activity;
    private final DisplayMetrics metrics;

    SmallScreenLayoutListener(QrcodeHbActivity activity, DisplayMetrics metrics) {
        this.activity = activity;
        this.metrics = metrics;
    }

    @Override
    public void onGlobalLayout() {
        int[] location = new int[2];
        activity.rootLayout.getLocationOnScreen(location);
        final int height = activity.rootLayout.getHeight();
        SdkLog.logInfo("height =" + location[1] + height);
        // Switches to the small layout (no faces) when the content is at most 1117 px tall or the screen at
        // most 480 px wide; otherwise the adapter's setting is kept.
        if (height <= 1117 || metrics.widthPixels <= 480) {
            activity.hbAdapter.showFaces = false;
            activity.hbAdapter.notifyDataSetChanged();
        }
        // API 16 renamed the removal method; older versions need the deprecated name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            activity.rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            activity.rootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }

    }
}
