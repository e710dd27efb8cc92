/*
 * Queues image downloads on a supplied executor, folding a request for a URL that is already
 * pending into that request as a child item. getLocalPath finds the file for an item, first
 * through a preload lookup and then in a custom or default directory, and returns a path only when
 * the file exists. cancelAll, enqueue and retryNextPending all lock on the pendingItems list
 * itself.
 */
package com.dorrario.data;


import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import com.tencent.qphone.base.util.QLog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.dorrario.utils.DorraRioUtils;
import com.tencent.mobileqq.activity.qwallet.preload.PreloadManager;
import com.tencent.mobileqq.activity.qwallet.utils.QWalletTools;
import com.tencent.mobileqq.pluginsdk.PluginRuntime;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import unnamed.DownloadHandler;
import unnamed.ImageItemLoadTask;

public class ImageDownloadManager {
	/**
	 * One lead item per pending URL; the list is also the lock object.
	 */
	public ArrayList pendingItems;
	public Context appContext;
	protected ExecutorService executor;
	/**
	 * These match item states 1 and 2, which retryNextPending and allFinished test as literal
	 * numbers.
	 */
	protected final int statusQueued = 1;
	protected final int statusDownloaded = 2;
	private PreloadManager preloadManager;
	public boolean retrying;
	public Handler handler;

	public ImageDownloadManager(Context context, ExecutorService executorService) {
		this.pendingItems = new ArrayList();
		this.handler = new DownloadHandler(this);
		this.executor = executorService;
		// Keeps the application context rather than the caller's own context.
		this.appContext = context.getApplicationContext();
	}

	/**
	 * Running tasks are not stopped here; they are only flagged completed, children included.
	 */
	public void cancelAll() {
		synchronized (pendingItems) {
			for (int i = 0; i < this.pendingItems.size(); i++) {
				((ImageDownloadManager.ImageDownloadItem)this.pendingItems.get(i)).completed = true;
				if(((ImageDownloadManager.ImageDownloadItem)this.pendingItems.get(i)).childItems != null) {
					for (int j = 0; j < ((ImageDownloadManager.ImageDownloadItem)this.pendingItems.get(i)).childItems.size(); j++) {
						((ImageDownloadManager.ImageDownloadItem)((ImageDownloadManager.ImageDownloadItem)this.pendingItems
								.get(i)).childItems.get(j)).completed = true;
					}
				}
			}

			this.pendingItems.clear();
		}

	}

	/**
	 * Any exception from enqueue is printed and swallowed, so the caller gets no sign of failure.
	 */
	public void download(ImageDownloadManager.ImageDownloadItem item) {
		try {
			this.enqueue(item, false);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void enqueue(ImageDownloadManager.ImageDownloadItem item, boolean forceDownload) {
		if(item != null && item.isValid()) {
			synchronized (pendingItems) {
				int i;
				// A duplicate URL never starts a second task; the new item becomes a child if its
				// listener differs or forceReload is set, and is otherwise dropped.
				for(i = this.pendingItems.size() - 1; i >= 0; --i) {
					if(item.url.equals(((ImageDownloadManager.ImageDownloadItem)this.pendingItems.get(i)).url)) {
						if(((ImageDownloadManager.ImageDownloadItem)this.pendingItems.get(i)).listener != item.listener
								|| item.forceReload) {
							((ImageDownloadManager.ImageDownloadItem)this.pendingItems.get(i)).addChild(item);
						}

						return;
					}
				}

				// Without a context or executor, or once the executor is shut down, the item is
				// dropped before it enters the list.
				if(this.appContext == null || this.executor == null) {
					return;
				}

				if(this.executor.isShutdown()) {
					return;
				}

				// Added under the lock; the task is submitted afterwards, outside it.
				this.pendingItems.add(item);
			}

			if(forceDownload) {
				this.retrying = true;
			}

			ImageItemLoadTask task = new ImageItemLoadTask(this, item, forceDownload);
			this.executor.execute(task);
		}
	}

	/**
	 * Returns null for a null item or a URL with no file name; e.g. default directory "/cache" and
	 * file "a.png" give "/cache/a.png" when that file exists. A preload path is used as is,
	 * without appending the file name.
	 */
	public String getLocalPath(ImageDownloadManager.ImageDownloadItem imageDownloadItem) {
		String result = null;
		if(imageDownloadItem == null) {
			result = null;
		} else {
			String fileName = QWalletTools.getFileName(imageDownloadItem.url);
			if(fileName != null && fileName.length() > 0) {
				String path = this.queryPreloadPath(imageDownloadItem.url);
				if(TextUtils.isEmpty(path)) {
					if(imageDownloadItem.customDir == null) {
						path = QWalletTools.a(this.appContext);
					} else {
						path = imageDownloadItem.customDir;
					}

					if(!TextUtils.isEmpty(path)) {
						// 47 and 92 are the forward slash and backslash, so no separator is
						// doubled.
						if(path.charAt(path.length() - 1) == 47
								|| path.charAt(path.length() - 1) == 92) {
							path = path + fileName;
						} else {
							path = path + "/" + fileName;
						}
					}
				}

				if(TextUtils.isEmpty(path)) {
					// result is still null here, so an unresolved or missing file yields null.
					path = result;
				} else {
					File file = new File(path);
					if(!file.exists()) {
						path = result;
					} else {
						path = file.getAbsolutePath();
					}
				}

				result = path;
			} else {
				result = null;
			}
		}

		return result;
	}

	/**
	 * Re-queues only the first item in state 1 per call; removing it first keeps the duplicate-URL
	 * check from matching the item itself, and the nested lock is reentrant.
	 */
	public void retryNextPending() {
		synchronized (pendingItems) {
			int i = 0;

			while(true) {
				if(i >= this.pendingItems.size()) {
					return;
				}

				ImageDownloadManager.ImageDownloadItem item = (ImageDownloadManager.ImageDownloadItem)this.pendingItems.get(i);
				if(item.state > 0 && item.state < 2) {
					this.pendingItems.remove(i);
					this.enqueue(item, true);
					return;
				}

				++i;
			}
		}
	}

	/**
	 * An empty list returns false; otherwise true only when every state is above 0, e.g. states
	 * {2, 1} give true and {2, 0} give false.
	 */
	public boolean allFinished() {
		if(this.pendingItems.size() > 0) {
			int i = this.pendingItems.size() - 1;

			while(true) {
				if(i < 0) {
					return true;
				}

				if(((ImageDownloadManager.ImageDownloadItem)this.pendingItems.get(i)).state <= 0) {
					break;
				}

				--i;
			}
		}

		return false;
	}

	/**
	 * Copies only result fields; url, listener and tag stay the destination's own.
	 */
	public void copyResultTo(ImageDownloadManager.ImageDownloadItem src, ImageDownloadManager.ImageDownloadItem dst) {
		if(src != null && dst != null) {
			dst.fromCache = src.fromCache;
			dst.hasError = src.hasError;
			dst.localPath = src.localPath;
			dst.drawable = src.drawable;
			dst.bitmap = src.bitmap;
			dst.lastAccessTime = src.lastAccessTime;
		}

	}

	/**
	 * Created on first use with the current plugin runtime.
	 */
	private String queryPreloadPath(String url) {
		if(this.preloadManager == null) {
			this.preloadManager = new PreloadManager(PluginRuntime.getRuntime());
		}

		return this.preloadManager.a(url);
	}

	public static String resolvePreloadPath(ImageDownloadManager manager, String url) {
		return manager.queryPreloadPath(url);
	}

    public static class ImageDownloadItem {
    	public String url;
    	public String customDir;
    	public String localPath;
    	public boolean finished;
    	public Bitmap bitmap;
    	public Drawable drawable;
    	public ArrayList childItems;
    	public long lastAccessTime;
    	public int priority;
    	public int state;
    	public boolean forceReload;
    	public boolean fromCache;
    	public boolean hasError;
    	public boolean keepAlive;
    	public ImageDownloadManager.ImageDownloadListener listener;
    	public int retryCount;
    	public Object tag;
    	public boolean completed;

    	/**
    	 * isValid turns false once recycle clears the listener.
    	 */
    	public boolean isValid() {
    		return this.listener != null && !TextUtils.isEmpty(this.url);
    	}

    	public void addChild(ImageDownloadItem child) {
    		if(child != null) {
    			if(this.childItems == null) {
    				this.childItems = new ArrayList();
    			}

    			this.childItems.add(child);
    		}

    	}

    	/**
    	 * True only when this item and every child are completed; with no children, its own flag
    	 * decides.
    	 */
    	public boolean allChildrenCompleted() {
    		boolean result = false;

    		if(this.completed) {
    			if(this.childItems != null) {
    				for(int i = 0; i < this.childItems.size(); i++) {
    					if(!((ImageDownloadItem)this.childItems.get(i)).completed) {
    						return result;
    					}
    				}
    			}

    			result = true;
    		}

    		return result;
    	}

    	/**
    	 * Frees the bitmap only if it is not already recycled, and drops the listener so this item
    	 * delivers no further results.
    	 */
    	public void recycle() {
		
    		if(QLog.isColorLevel()) {
    			QLog.i("DorrarioMainPageController", 2, "recyle "+url);
    		}
		
    		if(this.bitmap != null && !this.bitmap.isRecycled()) {
    			this.bitmap.recycle();
    			this.bitmap = null;
    		}

    		if(this.drawable != null) {
    			DorraRioUtils.destroyDrawable(this.drawable);
    			this.drawable = null;
    		}

    		this.listener = null;
    	}
    }

    /**
     * An abstract class, not an interface, so a listener must extend it, as DorraRioDropAnimation
     * does.
     */
    public abstract static class ImageDownloadListener {
    	public ImageDownloadListener() {
    	}

    	public abstract void onItemLoaded(ImageDownloadManager.ImageDownloadItem item);
    }
}
