/*
 * Receives the avatar result for the other activity type. A Bitmap result is scaled to 70 by 70
 * dp, given a 5 dp border in the mch_avatar_border color and set on the avatar view.
 */
package com.gardatec.sdk.activity;

import android.graphics.Bitmap;

import com.dorrario.R;
import com.gardatec.sdk.util.DisplayUtil;

import unnamed.ResultCallback;

final class MchAvatarResultCallback implements ResultCallback {
	final GrapMchHbActivity GrapMchHbActivity;
	MchAvatarResultCallback(GrapMchHbActivity grapMchHbActivity) {
		GrapMchHbActivity = grapMchHbActivity;
	}
	public void getResult(Object result) {
		try {
			// Anything that is not a Bitmap, null included, is ignored.
			if (result != null && result instanceof Bitmap) {

					// 缩放后加边框
					Bitmap bm = Bitmap.createScaledBitmap((Bitmap) result,
							DisplayUtil
									.dip2px(GrapMchHbActivity.context, 70f),
							DisplayUtil
									.dip2px(GrapMchHbActivity.context, 70f), true);
					int borderColor = GrapMchHbActivity.getResources().getColor(
							R.color.mch_avatar_border);
					bm = DisplayUtil.addBorder(bm,
							DisplayUtil
									.dip2px(GrapMchHbActivity.context, 5f),
							borderColor);

					GrapMchHbActivity.avatarImage.setImageBitmap(bm);
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			// OutOfMemoryError is an Error, not an Exception, so it needs its own clause; a
			// failure here leaves the avatar view as it was.
			e.printStackTrace();
		}
	}
}
