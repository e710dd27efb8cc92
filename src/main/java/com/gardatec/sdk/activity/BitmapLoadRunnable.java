/*
 * Loads a bitmap from the given path at the activity's targetSize on whichever thread runs it. It
 * then posts a BitmapShowRunnable to the activity's handler, unless the handler is null.
 */
package com.gardatec.sdk.activity;

import android.graphics.Bitmap;

final class BitmapLoadRunnable implements Runnable{
	final GrapMchHbActivity GrapMchHbActivity;
	BitmapLoadRunnable(GrapMchHbActivity grapMchHbActivity, String path) {
		GrapMchHbActivity = grapMchHbActivity;
		this.path = path;
	}
	final String path;
	public void run() {
		Bitmap b = GrapMchHbActivity.loadBitmap(this.path, 
				GrapMchHbActivity.targetSize);
		if(GrapMchHbActivity.handler != null){
			GrapMchHbActivity.handler.post(new BitmapShowRunnable(this, b));
		}		
	}
}
