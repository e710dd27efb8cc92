/*
 * Takes an asynchronously loaded result and, only when it is a Bitmap, scales it to an avatarSize
 * square, rounds it with Utils.toRoundBitmap and shows it in the page's avatar view.
 */
package com.gardatec.android.qqplugin.pay;

import android.graphics.Bitmap;

import com.gardatec.android.qqplugin.util.ResultCallback;
import com.gardatec.android.qqplugin.util.Utils;

final class AvatarImageCallback implements ResultCallback {
	private CorpHbIndexActivity page;

	AvatarImageCallback(CorpHbIndexActivity page) {
		this.page = page;
	}

	@Override
	public final void onResult(Object result) {
		// Null or non-Bitmap results leave the current avatar unchanged.
		if ((result != null) && ((result instanceof Bitmap))) {
			Bitmap localBitmap = Utils.toRoundBitmap(Bitmap.createScaledBitmap(
					(Bitmap) result, CorpHbIndexActivity.avatarSize,
					CorpHbIndexActivity.avatarSize, true));
			page.avatarView.setImageBitmap(localBitmap);
		}
	}
}
