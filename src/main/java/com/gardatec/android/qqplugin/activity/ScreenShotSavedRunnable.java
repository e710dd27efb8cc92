/*
 * Shows a toast with the screenShotSaved string on the given PaySuccessActivity, then, if its
 * mSavePath names an existing file, broadcasts a media-scanner scan request for that file; any
 * exception is caught and ignored.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.Intent;
import android.net.Uri;

import com.gardatec.android.qqplugin.util.Utils;
import com.gardatec.android.qqplugin.util.ResourceLookup;
import com.gardatec.android.qqplugin.util.StringResIds;

import java.io.File;

class ScreenShotSavedRunnable implements Runnable {

	final PaySuccessActivity mActivity;

	ScreenShotSavedRunnable(PaySuccessActivity activity) {
		mActivity = activity;
	}

	public void run() {
		try {
			mActivity.showToast(mActivity.mContext, 2,
					ResourceLookup.getStringId(mActivity.mContext,
							StringResIds.screenShotSaved), mActivity
							.getTitleBarHeight(mActivity.mContext));

			if (!Utils.isBlank(mActivity.mSavePath)) {

				File f = new File(mActivity.mSavePath);
				// A blank path or a missing file skips the broadcast, so only the toast appears.
				if (f.exists()) {
					Uri uri = Uri.fromFile(f);
					Intent intent = new Intent(
							"android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri);
					mActivity.sendBroadcast(intent);
				}
			}
		} catch (Exception localException) {
			
		}
	}
}
