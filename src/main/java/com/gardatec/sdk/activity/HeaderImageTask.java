/*
 * Loads the avatar bitmap in the background, falling back to the bundled default avatar. On the
 * main thread it then rounds the bitmap, adds a 1 dp border in colorId12 and sets it on the avatar
 * view. The bitmap travels between the two phases in a field.
 */
package com.gardatec.sdk.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.dorrario.R;
import com.gardatec.enter.ChannelUtils;
import com.gardatec.sdk.util.BitmapLoader;
import com.gardatec.sdk.util.DisplayUtil;

final class HeaderImageTask extends AsyncTask {
	final GrapHbActivity GrapHbActivity;
	HeaderImageTask(GrapHbActivity grapHbActivity) {
		GrapHbActivity = grapHbActivity;
	}
	private Bitmap bitmap = null;
	@Override
	protected Object doInBackground(Object[] params) {
		return loadBitmap((String[])params);
	}
	@Override
	protected void onPostExecute(Object result) {
		applyBitmap((Void)result);
	}
	/**
	 * The default avatar is used when the path is empty or loading from it returns null. A thrown
	 * error skips the fallback and leaves bitmap null, so nothing is shown.
	 */
	protected Void loadBitmap(String... params) {
		try{
			String path = params[0];
			if(!DisplayUtil.isEmpty(path)){
				bitmap = BitmapLoader.loadFromPath(path, GrapHbActivity.avatarSize);
			}
			if(bitmap == null){
				bitmap = BitmapLoader.loadFromResource(GrapHbActivity.context,
						GrapHbActivity.avatarSize, R.drawable.default_avatar);
			}
		}catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}
	protected void applyBitmap(Void result) {
		if(bitmap!=null){
			int round_radius;
			// A theme page with pageType 0, or any page with pageType 10, gets a 70 dp radius. A
			// non-theme page with pageType 0 gets 27 dp.
			if( (GrapHbActivity.isThemePage && GrapHbActivity.pageType == 0) ||
					GrapHbActivity.pageType == 10) {
				round_radius = 70;
			}else{
				round_radius = 27;
			}
			// 缩放后加边框
			bitmap = ChannelUtils.toRoundBitmap(bitmap,
					DisplayUtil.dip2px(GrapHbActivity.context,round_radius),
					DisplayUtil.dip2px(GrapHbActivity.context,round_radius),true);
			bitmap = DisplayUtil.addBorder(bitmap,DisplayUtil.dip2px(GrapHbActivity.context,1f),
					GrapHbActivity.getResources().getColor(R.color.colorId12));
			GrapHbActivity.avatarImage.setImageBitmap(bitmap);
		}
	}
}
