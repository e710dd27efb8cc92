/*
 * Saves a screenshot of mScreenShotView off the UI thread and keeps the path in mSavePath. It then
 * waits 100 ms and posts ScreenShotScanRunnable to the UI thread, which reads that path.
 */
package com.gardatec.android.qqplugin.activity;

import com.gardatec.android.qqplugin.util.Utils;

class ScreenShotThread extends Thread {
	final PaySuccessActivity activity;

	ScreenShotThread(PaySuccessActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.mSavePath = Utils.saveScreenShot(activity, activity.mContext, activity.mScreenShotView);
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		activity.runOnUiThread(new ScreenShotScanRunnable(this));
	}
}
