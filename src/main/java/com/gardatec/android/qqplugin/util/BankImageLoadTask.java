/*
 * Loads a bank's image and shows it on a waiting view. In the background it makes sure the image
 * directory exists and has ImageDownloader save "<code>.png" there. It returns the code together
 * with the saved file's path. On the UI thread the file is decoded and cached in
 * imageUtil.bitmapCache. The view registered for that code in imageUtil.pendingViews gets it as a
 * rounded-corner background and is then removed from the map.
 */
package com.gardatec.android.qqplugin.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;

import com.gardatec.android.qqplugin.net.ImageDownloader;

import java.io.File;

class BankImageLoadTask extends
		AsyncTask<String, Void, String[]> {
	/**
	 * Passed to ImageDownloader. The constructor always overwrites this default.
	 */
	boolean needDownload = true;
	final BankImageUtil imageUtil;

	public BankImageLoadTask(BankImageUtil imageUtil, boolean isNeedDownLoad) {
		this.imageUtil = imageUtil;
		needDownload = isNeedDownLoad;
	}

	/**
	 * Only bankCode[0] is used. Returns {code, path}; path stays null if the file is missing or
	 * any exception is swallowed below.
	 */
	protected String[] downloadImage(String... bankCode) {
		String code = bankCode[0];
		String[] result = new String[2];
		File mFile = null;
		// 判断图片目录是否存在，不存在则创建
		mFile = new File(imageUtil.imageDir);
		if (mFile != null && !mFile.exists()) {
			mFile.mkdirs();
		} else if (mFile != null && !mFile.isDirectory()) {
			// A plain file sitting at the directory path is deleted so mkdirs can create the
			// directory.
			mFile.delete();
			mFile.mkdirs();
		}

		try {
			ImageDownloader downTask = new ImageDownloader(needDownload);
			// 设置图片保存路径
			downTask.setSavePath(imageUtil.imageDir, new StringBuilder().append(code)
					.append(".png").toString());
			// 从服务器下载图片
			downTask.download("http://cdn.example/images/client/android/"
					+ code + ".png");
			// 图片存在则返回其路径
			File mImageFile = new File(imageUtil.imageDir + code + ".png");
			// The path is built by plain concatenation, so imageDir must end with a separator:
			// "/x/img/" with "abc" gives "/x/img/abc.png".
			String sdCardImage = null;
			if (mImageFile.exists()) {
				sdCardImage = mImageFile.toString();
			}
			result[1] = sdCardImage;
		} catch (Exception e) {
		}
		// Set outside the try so the code is returned even when the download fails.
		result[0] = code;
		return result;
	}

	protected void applyResult(String[] result) {
		String bankCode = result[0];
		String imgPath = result[1];
		// With no image, the view stays registered in pendingViews and keeps its background.
		if (null == imgPath) {
			return;
		}
		View view = imageUtil.pendingViews.get(bankCode);
		// 只处理仍在等待该图片的View
		if (null != view) {
			Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
			if (null != bitmap && null != view) {
				BitmapDrawable bd = new BitmapDrawable(
						imageUtil.context.getResources(),
						// 对图片四角进行切圆角处理
						Utils.roundCorners(imageUtil.context, bitmap,
								imageUtil.roundRadius));
				// The unrounded bitmap is cached; rounding only affects the drawable.
				imageUtil.bitmapCache.put(bankCode, bitmap);
				// 将图片呈现背景
				view.setBackgroundDrawable(bd);
			}
			// Removed even if decoding failed, so the view stops waiting.
			imageUtil.pendingViews.remove(bankCode);
		}
	}

	@Override
	// 子线程，下载图片
	protected String[] doInBackground(String... params) {
		// Runs off the UI thread; views and pendingViews are only touched later in onPostExecute.
		return downloadImage(params);
	}

	// 主线程，onProgressUpdate方法中回到UI线程中执行
	protected void onProgress(Void... result) {
	}

	@Override
	// 主线程，图片下载完成，更新UI
	protected void onPostExecute(String[] result) {
		applyResult(result);
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected void onProgressUpdate(Void... values) {
		onProgress(values);
	}
}
