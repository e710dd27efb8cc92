/*
 * Handles the result of loading one face for one hongbao list. It records the returned image path
 * in the adapter's per-list face cache. When that list's page currently exists in the pager, it
 * also adds the decoded avatar to the page's queue view. It locks the faceCache map itself, the
 * same lock instantiateItem and clearItems use.
 */
package com.gardatec.android.qqplugin.hongbao;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.tencent.mobileqq.R;
import com.gardatec.android.qqplugin.control.QueueDrawableView;
import com.gardatec.android.qqplugin.util.DebugLog;
import com.gardatec.android.qqplugin.util.ResultCallback;

import java.util.LinkedList;

final class FaceLoadCallback implements ResultCallback {

	private QrCodePagerAdapter adapter;

	private String listId;

	private String uin;

	FaceLoadCallback(QrCodePagerAdapter adapter, String listId, String uin) {
		this.adapter = adapter;
		this.uin = uin;
		this.listId = listId;
	}

	@Override
	public final void onResult(Object result) {
		String tag = QrCodePagerAdapter.logTag;

		String imagePath = null;
		// A non-String or empty result leaves imagePath null, so nothing is cached, but
		// getFaceDrawable still falls back to the default avatar and that drawable is added.
		if (result instanceof String)
			imagePath = (String) result;

		if (!TextUtils.isEmpty(imagePath)) {
			Object faceObjs = this.adapter.faceCache;
			synchronized (faceObjs) {
				LinkedList faceCache = (LinkedList) this.adapter.faceCache.get(this.listId);
				if (faceCache == null) {
					faceCache = new LinkedList();
					this.adapter.faceCache.put(this.listId, faceCache);
				}
				faceCache.add(imagePath);
				// Keeps at most the six newest paths per list: adding a seventh drops the oldest.
				if (faceCache.size() > 6)
					faceCache.removeFirst();
			}
		}

		Drawable drawable = QrCodePagerAdapter.getFaceDrawable(this.adapter,
				imagePath);

		if (drawable != null) {
			// Pages are tagged with their listId in instantiateItem, so this finds the page only
			// while the pager holds it.
			View currentView = this.adapter.pager.findViewWithTag(this.listId);
			if (currentView != null) {
				QueueDrawableView qdv = (QueueDrawableView) currentView
						.findViewById(R.id.queueAnimView);
				qdv.addDrawable(drawable);
			}

			DebugLog.debug(tag, "asyncGetFace end listId=" + this.listId
					+ ",uin=" + this.uin + ",path=" + imagePath + ",drawable="
					+ drawable + ",view=" + currentView);
		}
	}
}
