package com.gardatec.android.qqplugin.pay;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.gardatec.android.qqplugin.util.ResultCallback;

final class BackgroundImageCallback implements ResultCallback {
	private CorpHbIndexActivity page;

	BackgroundImageCallback(CorpHbIndexActivity paramCorpHbIndexActivity) {
		page = paramCorpHbIndexActivity;
	}

	@Override
	public final void onResult(Object paramObject) {
		// Null or non-Bitmap results leave the background unchanged. A bitmap is set as the
		// background without scaling.
		if ((paramObject != null) && ((paramObject instanceof Bitmap))) {
			Bitmap localBitmap = (Bitmap) paramObject;
			page.backgroundView.setBackgroundDrawable(new BitmapDrawable(
					localBitmap));
		}
	}
}
