/*
 * Loads images by URL into a View or a callback, and shares one loader across the app. Each load
 * passes through loadImage, which turns the URL into a file name and looks it up in a map of soft
 * references; on a miss it hands the URL, a callback and a list of directories to ImageFetchTask.
 * preload picks the SD card or internal storage by the free space it finds, and loadThemeImage
 * uses a folder for each uin.
 */
package com.gardatec.android.qqplugin.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.view.View;
import android.widget.ImageView;

import com.gardatec.android.qqplugin.pay.ChannelChecker;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.HashMap;

/** 图片异步加载工具 */
public class ImageLoader 
{
	// 应用Context
	private Context appContext;
	// 图片本地缓存路径
	private String cacheDir;
	// 图片缓存
	@SuppressWarnings("rawtypes")
	protected HashMap bitmapCache;
	/**
	 * Log tag, taken from the simple class name.
	 */
	static final String tag = ImageLoader.class.getSimpleName();
	/**
	 * Singleton instance, created lazily by getInstance.
	 */
	private static ImageLoader instance;
	

	private ImageLoader(Context context) {
		// Keeps the application context, not the caller's context, so the long-lived singleton
		// does not hold on to an Activity.
		appContext = context.getApplicationContext();
		bitmapCache = new HashMap();
		// The default fetch directory, used when no directory list is passed in; it ends in "/" so
		// a file name can be joined to it.
		cacheDir = context.getCacheDir().getAbsolutePath() + "/";
		DebugLog.info(tag, cacheDir);
	}
	
	/**
	 * 得到唯一的 ImageLoader 对象
	 * @param context
	 * @return ImageLoader
	 */
	public static ImageLoader getInstance(Context context) {
		// Double-checked creation: the lock is only taken while the instance is still null, and
		// the second check stops two threads from each building one.
		if (instance == null) {
			synchronized (ImageLoader.class) {
				if (instance == null) {
					instance = new ImageLoader(context);
				}
			}
		}
		return instance;
	}

	/**
	 * 加载图片
	 * 
	 * @param url
	 *            图片链接
	 * @param callback
	 *            回调
	 */
	public final void load(String url, ResultCallback callback) {
		// No view and no directory list, so the image goes to the callback and is fetched into the
		// default cache directory.
		loadImage(url, null, callback,null);
	}
	/**
	 * 预加载图片
	 * @param url 图片url
	 * @param view 加载到的view
	 * @param scene 使用场景
	 */
	public final void preload(String url, View view, String scene)
	{
		File sd = Environment.getExternalStorageDirectory();
		//sd中存储路径
		String sdCacheDir = sd.getPath() + "/tencent/DorraRio/" +scene + "/preload/";
		//安装盘下存储路径
		String cacheDir = appContext.getFilesDir().getPath() + "/DorraRio/" +scene + "/preload/";
		//判断sd卡可用空间大小,如果大于20M,取sd中存储路径,否则取安装盘
		StatFs stat = new StatFs(sd.getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		// Free space in whole megabytes, truncated by integer division: 4096-byte blocks × 10240
		// free = 40 MB, which is over 20 and picks the SD card, while 20.9 MB truncates to 20 and
		// does not.
		long availableSize = availableBlocks*blockSize/1024/1024;
		String[] cacheDirs = null;
		if(availableSize>20)
		{
			// The list has the form {first directory, file name, second directory}, so the
			// directory with more room comes first and the other comes third.
			cacheDirs = new String[]{sdCacheDir,ChannelChecker.getFileName(url),cacheDir};
		}
		else
		{
			cacheDirs = new String[]{cacheDir,ChannelChecker.getFileName(url),sdCacheDir};
		}
		loadImage(url, view, null, cacheDirs);
	}

	/**
	 * Loads a themed red packet's image into the packet's layout; the image is kept in the cache
	 * of that uin's theme images.
	 */
	public final void loadThemeImage(String url, View view, String uin)
	{
		// Each uin gets its own theme folder under internal storage, with no SD-card alternative.
		String dir = appContext.getFilesDir().getPath() + "/DorraRio/theme/" + uin + "/";
		loadImage(url, view, null, new String[] { dir, ChannelChecker.getFileName(url) });
	}

	private void loadImage(String url, View view, ResultCallback callback,String[] cacheDirs) 
	{
		// An empty URL or empty file name ends the load at once, with a null result for any
		// callback and nothing set on the view.
		if (Utils.isEmpty(url)) {
			if (callback != null) {
				callback.onResult(null);
			}
			return;
		}
		

		String fileName=ChannelChecker.getFileName(url);
		DebugLog.info(tag, fileName);
		if(Utils.isEmpty(fileName))
		{
			if (callback != null) {
				callback.onResult(null);
			}
			return;
		}
		
		Bitmap bitmap = null;
		// Values are soft references, so the GC can clear a bitmap under memory pressure; a
		// cleared entry gives null and is fetched again.
		if (bitmapCache.containsKey(fileName)) {
			SoftReference<?> ref = (SoftReference<?>) bitmapCache
					.get(fileName);

			if (ref != null) {
				bitmap = (Bitmap) ref.get();
				DebugLog.info(tag, "缓存有，直接缓存加载:"+fileName);
			} 
		}

		if (bitmap != null) {
			if (view != null) {
				setBitmap(view, bitmap);
			}

			if (callback != null) {
				callback.onResult(bitmap);
			}
		} else {
			// When no callback was given, a ViewResultCallback is made so the fetched bitmap can
			// still reach the view.
			if (callback == null) {
				callback = new ViewResultCallback(this, view, null);
			}
			if (cacheDirs == null) {
				cacheDirs = new String[] { cacheDir, fileName };
			}
			// The fetch runs asynchronously, so the view or callback is only updated after this
			// method has returned.
			new ImageFetchTask(this, url, callback).execute(cacheDirs);
		}
	}

	private void setBitmap(View view, Bitmap bitmap) {
		if (view instanceof ImageView) {
			ImageView imageView = (ImageView) view;
			imageView.setImageBitmap(bitmap);
		} else {
			Drawable d = new BitmapDrawable(appContext.getResources(), bitmap);
			// setBackground exists only from API 16, so older devices use the older
			// setBackgroundDrawable call.
			if (Build.VERSION.SDK_INT >= 16) {
				view.setBackground(d);
			} else {
				view.setBackgroundDrawable(d);
			}
		}
	}
}
