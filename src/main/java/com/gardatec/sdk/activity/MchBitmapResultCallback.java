/*
 * Shows a Bitmap result as the activity's background bitmap; null and non-Bitmap results are
 * ignored.
 */
package com.gardatec.sdk.activity;

import android.graphics.Bitmap;

import unnamed.ResultCallback;

final class MchBitmapResultCallback implements ResultCallback {
	final GrapMchHbActivity GrapMchHbActivity;
	MchBitmapResultCallback(GrapMchHbActivity grapMchHbActivity) {
		GrapMchHbActivity = grapMchHbActivity;
	}
	public void getResult(Object result) {
		if(result != null && result instanceof Bitmap){
			Bitmap bm = (Bitmap)result;
			GrapMchHbActivity.showBackgroundBitmap(bm);
		}
	}
}
