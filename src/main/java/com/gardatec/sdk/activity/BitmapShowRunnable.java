/*
 * Applies a loaded bitmap on the handler's thread and does nothing once the activity is finishing.
 * A bitmap makes the image layout visible and shows it as the background; a null result hides the
 * video layout.
 */
package com.gardatec.sdk.activity;

import android.graphics.Bitmap;
import android.view.View;

final class BitmapShowRunnable implements Runnable {
	final BitmapLoadRunnable BitmapLoadRunnable;
	BitmapShowRunnable(BitmapLoadRunnable bitmapLoadRunnable, Bitmap b) {
		BitmapLoadRunnable = bitmapLoadRunnable;
		this.b = b;
	}
	final Bitmap b;
	public void run() {
		if(!BitmapLoadRunnable.GrapMchHbActivity.isFinishing()){
			if(b != null){
				BitmapLoadRunnable.GrapMchHbActivity.imageLayout.setVisibility(View.VISIBLE);
				BitmapLoadRunnable.GrapMchHbActivity.showBackgroundBitmap(b);
			}else{
				BitmapLoadRunnable.GrapMchHbActivity.videoLayout.setVisibility(View.GONE);
			}
		}
	}
}
