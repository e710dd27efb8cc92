/*
 * Fetches a zip of pre-processed frame images, turns its "<zip>Folder" directory into Drawables
 * and reports the result to a listener on the supplied Handler. startDownload does its work on the
 * executor: an existing folder is decoded directly, otherwise the request is registered in a
 * static table keyed by the URL's hash code, so managers for the same URL share one download. The
 * image manager's callback goes back to the executor to prepare the folder and decode it.
 * notifyListeners then either calls every listener queued for the URL and clears the entry, or
 * calls only this instance's listener when no download was involved.
 */
package com.dorrario.data;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;

import com.dorrario.utils.DorraRioUtils;
import com.tencent.mobileqq.activity.qwallet.utils.QWalletTools;
import com.tencent.mobileqq.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

/**
 * 负责下载预处理过的底图
 */
public class FramesDownloadManager {

	private static final String TAG = "FramesDownloadManager";

	ImageManager mImageDownloadManager;
	FramesDownloadListener mFramesDownloadListener;
	String mZipUrl;
	private Context mContext;
	private Drawable[] mFrameDrawables;

	/**
	 * Maps a URL hash code to the ArrayList of listeners waiting on that download. It is shared by
	 * all instances and is only touched inside synchronized blocks on itself.
	 */
	static SparseArray sDupDownloadReqs = new SparseArray();

	ImageManager.ImageDownloadListener mImageDownloadListener = new ImageManager.ImageDownloadListener() {

		@Override
		public void onImageDownloaded(
				final ImageManager.ImageDownloadItem item) {
			// A failed or path-less result is reported with isAfterDownload true, so every
			// listener queued for the URL gets the failure and the entry is cleared.
			if (null != item && item.outIsSuccess && null != item.outFilePath
					&& item.outFilePath.length() > 0) {
				if (null != mExecutorService && !mExecutorService.isShutdown()) {
					mExecutorService.execute(new Runnable() {
							public void run() {
								String file = item.outFilePath;
								// This is the same "<zip>Folder" directory that startDownload
								// reuses on later calls; if the call on it returns false, the
								// queued listeners are told of failure.
								String folder = item.outFilePath + "Folder";
								if (QWalletTools.a(file, folder)) {
									handleDownloadFinished(folder, true);
									FileUtils.a(file, false);
								} else {
									notifyListenersFailed(true);
								}
							}
						}
					);
				} else {
					notifyListenersFailed(true);
				}
			} else {
				notifyListenersFailed(true);
			}
		}
	};

	/**
	 * 下载结果的监听器
	 */
	public static interface FramesDownloadListener {
		/**
		 * @param success
		 *            是否成功
		 * @param frameDrawables
		 *            下载的Drawable对象集
		 * 
		 */
		void framesDownloadFinished(boolean success,
				Drawable[] frameDrawables);

		public abstract void onDrawableLoaded(int id, Drawable drawable);

		public abstract void onDrawablesLoaded(int id, Drawable drawable[]);
	}

	ExecutorService mExecutorService;
	private Handler mHandler;

	/**
	 * FramesDownloadManager的构造函数
	 * 
	 * @param context
	 * @param imageDownlaodManager
	 * @param zipUrl
	 * @param listener
	 * @param executor
	 *            线程池
	 * @param handler
	 */
	public FramesDownloadManager(Context context,
			ImageManager imageDownlaodManager, String zipUrl,
			FramesDownloadListener listener, ExecutorService executor,
			Handler handler) {
		mContext = context;
		mImageDownloadManager = imageDownlaodManager;
		mFramesDownloadListener = listener;
		mZipUrl = zipUrl;
		mExecutorService = executor;
		mHandler = handler;
	}

	/**
	 * 开始下载，下载结果以listener回调的形式返回
	 */
	public void startDownload() {
		if (null == mContext || null == mImageDownloadManager || null == mZipUrl
				|| mZipUrl.length() <= 0 || mExecutorService == null) {
			// Precondition failures use isAfterDownload false, so they reach only this instance's
			// listener; notifyListeners does nothing at all without a context or handler.
			notifyListenersFailed(false);
			return;
		}

		if (mExecutorService.isShutdown()) {
			notifyListenersFailed(false);
			return;
		}

		mExecutorService.execute(new Runnable() {
			public void run() {
				// The path lookup, the directory check and frame decoding all run on the executor,
				// not on the caller's thread.
				String path = getZipPath(mZipUrl);
				if (!TextUtils.isEmpty(path)) {
					String directoryPath = path + "Folder";
					File fileDir = new File(directoryPath);
					boolean dirExits = fileDir.exists();
					// An existing "<zip>Folder" is reused as already unpacked, so no download
					// starts; while a download for this URL is pending, the listener waits for it.
					if (dirExits) {
						synchronized (sDupDownloadReqs) {
							ArrayList pending = (ArrayList) sDupDownloadReqs
									.get(mZipUrl.hashCode());
							// While a download for this URL is pending, the listener joins that
							// list and is answered when the download ends, instead of decoding the
							// existing folder now.
							if (null != pending) {
								pending.add(mFramesDownloadListener);
								return;
							}
						}
						handleDownloadFinished(directoryPath, false);
					} else {
						// 相同地址的请求只下载一次，其余监听器排队等待结果
						synchronized (sDupDownloadReqs) {
							int hashCode = mZipUrl.hashCode();
							ArrayList hashMap = (ArrayList) sDupDownloadReqs
									.get(hashCode);

							// Only the first requester creates the entry and calls downloadImage;
							// later ones append their listener and return. Example: two managers
							// for one URL leave a list of two listeners and a single download.
							if (null != hashMap) {
								hashMap.add(mFramesDownloadListener);
								return;
							} else {
								hashMap = new ArrayList();
								hashMap.add(mFramesDownloadListener);

								sDupDownloadReqs.append(hashCode, hashMap);
							}
						}

						FileUtils.a(path, false);

						ImageManager.ImageDownloadItem item = new ImageManager.ImageDownloadItem();
						item.inListener = mImageDownloadListener;
						item.inUrl = mZipUrl;
						item.isIgnoreRepeat = true;
						mImageDownloadManager.downloadImage(item);
					}
				} else {
					notifyListenersFailed(false);
				}
			}
		}
		);
	}

	/**
	 * 处理下载完成事件 解码帧图片并赋值给mFrameDrawables
	 * 
	 * @param path
	 */
	final void handleDownloadFinished(String path, boolean isAfterDownload) {
		// A null array from decoding counts as failure; otherwise the array is kept in
		// mFrameDrawables and handed to the listeners.
		mFrameDrawables = DorraRioUtils.decodeDrawablesFromPath(path);
		if (mFrameDrawables != null) {
			// success
			notifyListeners(isAfterDownload, true, mFrameDrawables);
		} else {
			notifyListenersFailed(isAfterDownload);
		}
	}

	/**
	 * 通知外部监听回调失败事件
	 */
	final void notifyListenersFailed(boolean isAfterDownload) {
		notifyListeners(isAfterDownload, false, null);
	}

	/**
	 * 通知外部监听回调函数
	 * 
	 * @param isAfterDownload
	 * @param success
	 * @param frameDrawables
	 */
	private void notifyListeners(final boolean isAfterDownload,
			final boolean success, final Drawable[] frameDrawables) {
		if (null == mContext || null == mHandler)
			return;
		// Results are delivered on the handler's thread. After a download, each listener under the
		// URL hash is called and the entry is removed, so a later request starts a fresh one.
		mHandler.post(new Runnable() {
			public void run() {
				if (isAfterDownload) {
					int hash = mZipUrl.hashCode();
					synchronized (sDupDownloadReqs) {
						ArrayList v = (ArrayList) sDupDownloadReqs.get(hash);

						if (null != v) {
							for (Object o : v) {
								FramesDownloadListener l = ((FramesDownloadListener) o);
								l.framesDownloadFinished(success,
										frameDrawables);
							}

							sDupDownloadReqs.remove(hash);
						}
					}
				} else {
					mFramesDownloadListener.framesDownloadFinished(success,
							frameDrawables);
				}
			}
		}
		);
	}

	/**
	 * 获取底图资源zip包文件的缓存位置 是否已经存在文件需要调用者自己判断
	 */
	public String getZipPath(String url) {
		String sourceFileName = QWalletTools.a(mZipUrl);
		String zipPath = null;
		if (null != sourceFileName && sourceFileName.length() > 0) {
			// A cache path already known to the image manager wins. Otherwise the directory
			// returned for the application context gets a '/' unless it ends in '/' or '\\', then
			// the file name; "/cache" and "x" give "/cache/x". The result is null when the file
			// name is null or empty.
			zipPath = mImageDownloadManager.getCachePathIfExist(mZipUrl);
			if (TextUtils.isEmpty(zipPath)) {
				zipPath = QWalletTools.a(mContext.getApplicationContext());
				if (!TextUtils.isEmpty(zipPath)) {
					if (zipPath.charAt(zipPath.length() - 1) != '/'
							&& zipPath.charAt(zipPath.length() - 1) != '\\') {
						zipPath += '/';
					}
					zipPath = zipPath + sourceFileName;
				}
			}
		}

		return zipPath;
	}
}
