/*
 * Sets a Bitmap delivered through ResultCallback as the background drawable of the page's
 * backgroundView, without scaling it; null or non-Bitmap results are ignored.
 */
package com.gardatec.android.qqplugin.pay;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.gardatec.android.qqplugin.util.ResultCallback;

final class BackgroundImageCallback implements ResultCallback {
	private CorpHbIndexActivity page;

	BackgroundImageCallback(CorpHbIndexActivity page) {
		this.page = page;
	}

	@Override
	public final void onResult(Object result) {
		if ((result != null) && ((result instanceof Bitmap))) {
			Bitmap localBitmap = (Bitmap) result;
			page.backgroundView.setBackgroundDrawable(new BitmapDrawable(
					localBitmap));
		}
	}
}
