/*
 * Builds a hongbao QR code image off the UI thread and puts it into an ImageView. doInBackground
 * passes its string parameters to generateQrCode, which uses only the first. That link is signed
 * with TenpayReporter.buildSignedUrl and rendered by Utils.createQrCodeBitmap in two fixed
 * colours. onPostExecute sets the drawable only when one was built and a view was given.
 */
package com.gardatec.android.qqplugin.hongbao;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ImageView;

import com.gardatec.android.qqplugin.util.DebugLog;
import com.gardatec.android.qqplugin.util.TenpayReporter;
import com.gardatec.android.qqplugin.util.Utils;

final class QrCodeTask extends AsyncTask {
	private QrCodePagerAdapter adapter;

	private ImageView imageView;
	@Override
	protected final Object doInBackground(Object[] params) {
		String[] urls = (String[]) params;
		return generateQrCode(urls);
	}
	@Override
	protected final void onPostExecute(Object data) {
		BitmapDrawable result = (BitmapDrawable) data;
		super.onPostExecute(result);
		DebugLog.info(QrCodePagerAdapter.logTag, "asynctask post");
		if (result != null && this.imageView != null)
			this.imageView.setImageDrawable(result);
	}
	@Override
	protected final void onPreExecute() {
	}
	
	public QrCodeTask(QrCodePagerAdapter adapter, ImageView imageView) {
		super();

		this.adapter = adapter;
		this.imageView = imageView;
	}

	/**
	 * Returns null for an empty first link or when any step throws; the exception is printed and
	 * swallowed so the task still completes and leaves the image unchanged.
	 */
	private BitmapDrawable generateQrCode(String... link) {
		BitmapDrawable qr = null;
		try {
			if (!TextUtils.isEmpty(link[0])) {
				String qrUrl = TenpayReporter.buildSignedUrl(link[0]);
				Bitmap qrBitmap = Utils.createQrCodeBitmap(this.adapter.context, qrUrl, null,
						-3196336, -534097);
				qr = new BitmapDrawable(this.adapter.context.getResources(),
						qrBitmap);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		DebugLog.info(QrCodePagerAdapter.logTag, "gen qrcode res = " + qr);
		return qr;
	}
}
