/*
 * Scales a Bitmap result to a square of avatarSize pixels, passes it through addBorder with width
 * 0 and colour 0, and shows it as the avatar.
 */
package com.gardatec.sdk.activity;

import android.graphics.Bitmap;

import com.gardatec.sdk.util.BitmapCallback;
import com.gardatec.sdk.util.DisplayUtil;

final class ScaledBitmapCallback implements BitmapCallback {
	final GrapHbActivity GrapHbActivity;
	ScaledBitmapCallback(GrapHbActivity grapHbActivity) {
		GrapHbActivity = grapHbActivity;
	}
	@Override
	public void onResult(Object result) {
		if(result != null && result instanceof Bitmap){
			// Any Throwable, such as running out of memory, is printed and leaves the avatar
			// unchanged.
			try{
				Bitmap bm = Bitmap.createScaledBitmap((Bitmap)result, 
						GrapHbActivity.avatarSize, GrapHbActivity.avatarSize, true);
				bm = DisplayUtil.addBorder(bm,0,0);
				GrapHbActivity.avatarImage.setImageBitmap(bm);
			}catch (Throwable e) {
				e.printStackTrace();
			}
		}		
	}
}
