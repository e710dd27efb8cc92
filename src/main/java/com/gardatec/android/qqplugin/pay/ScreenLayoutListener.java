/*
 * Runs once after the first global layout. If the root layout is at most 1117 px tall or the
 * screen is at most 480 px wide, it turns off the adapter's loadFaces flag and refreshes the
 * pager. It then unregisters itself, with the API 16 method or the older method name on earlier
 * versions.
 */
package com.gardatec.android.qqplugin.pay;

import android.os.Build;
import android.util.DisplayMetrics;
import android.view.ViewTreeObserver;

import com.gardatec.android.qqplugin.util.LogUtil;

/**
 * 布局完成后根据屏幕尺寸调整二维码页面
 */
final class ScreenLayoutListener implements
		ViewTreeObserver.OnGlobalLayoutListener {
	private QrcodeHbActivity activity;
	private DisplayMetrics metrics;

	ScreenLayoutListener(QrcodeHbActivity activity,
			DisplayMetrics metrics) {
		this.activity = activity;
		this.metrics = metrics;
	}

	@Override
	public final void onGlobalLayout() {
		int[] location = new int[2];
		this.activity.rootLayout.getLocationOnScreen(location);
		int height = this.activity.rootLayout.getHeight();

		// The top y and the height are joined as text, so 50 and 1200 print "501200".
		LogUtil.i(
				"CFT",
				"height ="
						+ location[1] + height);

		if (height <= 1117 || metrics.widthPixels <= 480) {
			this.activity.adapter.loadFaces = false;
			this.activity.adapter.notifyDataSetChanged();
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			this.activity.rootLayout.getViewTreeObserver()
					.removeOnGlobalLayoutListener(this);
		} else {
			this.activity.rootLayout.getViewTreeObserver()
					.removeGlobalOnLayoutListener(this);
		}
	}
}
