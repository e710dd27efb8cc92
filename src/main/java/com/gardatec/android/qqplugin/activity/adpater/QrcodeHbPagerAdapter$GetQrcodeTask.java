package com.gardatec.android.qqplugin.activity.adpater;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ImageView;

import com.gardatec.android.qqplugin.util.Logger;
import com.gardatec.android.qqplugin.util.PayReporter;
import com.gardatec.android.qqplugin.util.Utils;

/**
 * Renders a page's QR bitmap off the UI thread. It keeps the ImageView it was given, so a page
 * destroyed meanwhile still receives the image.
 */
class QrcodeHbPagerAdapter$GetQrcodeTask extends AsyncTask<String, Integer, BitmapDrawable> {
	ImageView imageView;
	final QrcodeHbPagerAdapter adapter;

	public QrcodeHbPagerAdapter$GetQrcodeTask(QrcodeHbPagerAdapter pagerAdapter, ImageView imageView) {
		this.adapter = pagerAdapter;
		this.imageView = imageView;
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected BitmapDrawable doInBackground(String... params) {
		BitmapDrawable bd = null;
		try {
			// Only the first parameter is used. Empty data or any exception yields null, which
			// leaves the image as inflated.
			if(!TextUtils.isEmpty(params[0])){
				Bitmap bitmap = Utils.createQrcodeBitmap(PayReporter.encodeQrcode(params[0]), adapter.context, null, -3196336);
				bd =new BitmapDrawable(adapter.context.getResources(),bitmap);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Logger.logInfo2(QrcodeHbPagerAdapter.TAG,"gen qrcode res = "+bd);
		return bd;
	}

	@Override
	protected void onPostExecute(BitmapDrawable result) {
		super.onPostExecute(result);
		Logger.logInfo2(QrcodeHbPagerAdapter.TAG, "asynctask post");
		if (result != null && imageView != null) {
			imageView.setImageDrawable(result);
		}
	}
};
