package com.dorrario.data;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.dorrario.utils.DorraRioUtils;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;

/**
 * One download request. Children are later requests for the same URL that were attached while this
 * one was pending.
 */
public class ImageDownloadManager$ImageDownloadItem {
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
	public ImageDownloadManager$ImageDownloadListener listener;
	public int retryCount;
	public Object tag;
	public boolean completed;

	/**
	 * recycle() clears the listener, so a recycled item no longer passes this check.
	 */
	public boolean isValid() {
		return this.listener != null && !TextUtils.isEmpty(this.url);
	}

	public void addChild(ImageDownloadManager$ImageDownloadItem child) {
		if(child != null) {
			if(this.childItems == null) {
				this.childItems = new ArrayList();
			}

			this.childItems.add(child);
		}

	}

	/**
	 * False while this item is not completed. Otherwise true only if every child is also
	 * completed; no children counts as true.
	 */
	public boolean allChildrenCompleted() {
		boolean result = false;

		if(this.completed) {
			if(this.childItems != null) {
				for(int i = 0; i < this.childItems.size(); i++) {
					if(!((ImageDownloadManager$ImageDownloadItem)this.childItems.get(i)).completed) {
						return result;
					}
				}
			}

			result = true;
		}

		return result;
	}

	/**
	 * Frees the bitmap and drawable and drops the listener.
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
			DorraRioUtils.recycleDrawable(this.drawable);
			this.drawable = null;
		}

		this.listener = null;
	}
}
