/*
 * Runs on the UI thread after ScreenShotThread has stored the saved screenshot path in mSavePath.
 * It shows a "screenshot saved" toast placed using the title bar height. It then asks the media
 * scanner to index the saved file. Any exception is caught and dropped, so a failure here never
 * reaches the caller.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.Intent;
import android.net.Uri;

import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.ResourceUtil;
import com.gardatec.android.qqplugin.util.Utils;

import java.io.File;

class ScreenShotScanRunnable implements Runnable {
	final ScreenShotThread thread;

	ScreenShotScanRunnable(ScreenShotThread thread) {
		this.thread = thread;
	}

	@Override
	public void run() {
		try {
			thread.activity.showToast(thread.activity.mContext, 2,
					ResourceUtil.getString(thread.activity.mContext, ResourceIds.screenShotSaved),
					thread.activity.getTitleBarHeight(thread.activity.mContext));
			// The scan request is sent only when a path was returned and the file exists on disk.
			if (!Utils.isEmpty(thread.activity.mSavePath)) {
				File file = new File(thread.activity.mSavePath);
				if (file.exists()) {
					Uri uri = Uri.fromFile(file);
					// Broadcasting this action makes the media scanner add the file, so it shows
					// up in gallery apps.
					Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
					thread.activity.sendBroadcast(intent);
				}
			}

		} catch (Exception e) {
		}
	}
}
