/*
 * Decodes a background image file off the main thread, then sets it as the drawable of the
 * activity's background layout. The bitmap is kept in a field between the two AsyncTask phases
 * because the background phase returns null.
 */
package com.gardatec.sdk.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;

import com.gardatec.sdk.util.DisplayUtil;

import java.io.File;

final class BackgroundImageTask extends AsyncTask {
	final GrapHbActivity GrapHbActivity;
	BackgroundImageTask(GrapHbActivity grapHbActivity) {
		GrapHbActivity = grapHbActivity;
	}
	private Bitmap bitmap = null;
	@Override
	protected Object doInBackground(Object[] params) {
		return decodeBackground((String[])params);
	}

	@Override
	protected void onPostExecute(Object result) {
		applyBackground((Void)result);
	}
	/**
	 * Only params[0] is read. An empty path, a missing file or any thrown error leaves bitmap
	 * null, so applyBackground changes nothing.
	 */
	protected Void decodeBackground(String... params) {
		try{		
			String path = params[0];
			if(!DisplayUtil.isEmpty(path)){
				File f = new File(path);
				if(f.exists()){
					bitmap = BitmapFactory.decodeFile(path);
				}
			}
		}catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}
	protected void applyBackground(Void result) {		
		if(bitmap!=null){		
			GrapHbActivity.backgroundLayout.setBackgroundDrawable(new BitmapDrawable(bitmap));
		}
	}
}
