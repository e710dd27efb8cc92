/*
 * Decodes and shows the subscribe icon in two passes of one runnable. Pass 1 decodes the file at
 * logoPath and converts the bitmap. It then switches to pass 2 and posts itself to
 * activity.mHandler. Pass 2 shows the bitmap, or collapses the subscribe layout when no bitmap was
 * produced.
 */
package com.gardatec.android.qqplugin.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.gardatec.android.qqplugin.util.Logger;
import com.gardatec.android.qqplugin.util.Utils;

// handles the decoding of subscribe icon
class SubscribeIconDecoder implements Runnable {
	final PaySuccessActivity activity;
	private String logoPath;
	/**
	 * The step is read on each run, so the same instance does different work on each pass.
	 */
	private int step; // 1: decode logo; 2: set logo
	private Bitmap bm;
	
	public SubscribeIconDecoder(PaySuccessActivity activity, String logoPath) {
		this.activity = activity;
		step = 1;
		this.logoPath = logoPath;
	}

	@Override
	public void run() {
		Logger.info("CFT", "执行第几步：" + step);
		if (step == 1) {
			try {
				bm = BitmapFactory.decodeFile(logoPath);
				bm = Utils.convertBitmap(bm);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The step must change before the post; otherwise the posted run would decode again.
			step = 2;
			activity.mHandler.post(this);
		} else if (step == 2) {
			// If the icon view does not exist yet, pass 2 does nothing and the bitmap is never
			// shown.
			if (activity.mSubscribeIcon == null) {
				return;
			}
			Logger.info("CFT", "关注号图片为空是否为空："+(bm == null));
			// bm stays null when decoding produced no bitmap.
			if (bm == null) {
				activity.applySubscribeLayout(View.GONE, activity.mPaddingPx);
			} else {
				activity.mSubscribeIcon.setVisibility(View.VISIBLE);
				activity.mSubscribeIcon.setImageBitmap(bm);
				Logger.info("CFT", "设置了关注号图片");
			}
		}
	}
}
