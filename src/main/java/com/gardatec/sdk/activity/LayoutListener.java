/*
 * Starts loading the given path on the first global layout pass, when view sizes have been
 * measured. Setting layoutHandled makes every later layout pass do nothing.
 */
package com.gardatec.sdk.activity;

import android.view.ViewTreeObserver;

final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final GrapMchHbActivity GrapMchHbActivity;
	LayoutListener(GrapMchHbActivity grapMchHbActivity, String path) {
		GrapMchHbActivity = grapMchHbActivity;
		this.path = path;
	}
	final String path;
	public void onGlobalLayout() {
		// 只在第一次布局时处理
		if (!GrapMchHbActivity.layoutHandled) {
			GrapMchHbActivity.layoutHandled = true;
			GrapMchHbActivity.startLoad(path);
		}
	}
}
