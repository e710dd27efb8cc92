package com.gardatec.android.qqplugin.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches one image of ImageLoader off the UI thread. The directories are {first, file name,
 * second}: a copy in the first (then the second) directory is read; otherwise the URL is fetched
 * and saved in the first. The bitmap goes into the loader's memory cache and to the callback
 * (null when it could not be had).
 */
final class ImageFetchTask extends AsyncTask<String, Void, Bitmap> {
	private final ImageLoader loader;
	private final String url;
	private final ResultCallback callback;
	private String fileName;

	ImageFetchTask(ImageLoader loader, String url, ResultCallback callback) {
		this.loader = loader;
		this.url = url;
		this.callback = callback;
	}

	@Override
	protected Bitmap doInBackground(String... dirs) {
		fileName = dirs.length > 1 ? dirs[1] : null;
		if (fileName == null) {
			return null;
		}
		for (int i = 0; i < dirs.length; i += 2) {
			File file = new File(dirs[i], fileName);
			if (file.isFile()) {
				Bitmap cached = BitmapFactory.decodeFile(file.getPath());
				if (cached != null) {
					return cached;
				}
			}
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			if (conn.getResponseCode() != 200) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[8192];
			int n;
			try {
				while ((n = in.read(b)) > 0) {
					buf.write(b, 0, n);
				}
			} finally {
				in.close();
				conn.disconnect();
			}
			byte[] data = buf.toByteArray();
			Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			if (bitmap != null) {
				File dir = new File(dirs[0]);
				dir.mkdirs();
				FileOutputStream out = new FileOutputStream(new File(dir, fileName));
				try {
					out.write(data);
				} finally {
					out.close();
				}
			}
			return bitmap;
		} catch (Exception e) {
			DebugLog.info(ImageLoader.tag, "fetch failed: " + url);
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (bitmap != null && fileName != null) {
			loader.bitmapCache.put(fileName, new SoftReference(bitmap));
		}
		if (callback != null) {
			callback.onResult(bitmap);
		}
	}
}
