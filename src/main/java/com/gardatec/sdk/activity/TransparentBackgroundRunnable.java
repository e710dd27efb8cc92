/*
 * Sets the video layout's background to transparent when run, so views behind it show through, and
 * logs the step.
 */
package com.gardatec.sdk.activity;

import android.graphics.Color;

import com.gardatec.sdk.util.SdkLog;

final class TransparentBackgroundRunnable implements Runnable {
	final GrapMchHbActivity GrapMchHbActivity;
	TransparentBackgroundRunnable(GrapMchHbActivity grapMchHbActivity) {
		GrapMchHbActivity = grapMchHbActivity;
	}
	public void run() {
		SdkLog.logInfo("GrapMchHbActivity-----postDelayed()  TRANSPARENT");
		GrapMchHbActivity.videoLayout.setBackgroundColor(Color.TRANSPARENT);
	}
}
