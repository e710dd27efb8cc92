/*
 * Decodes a batch of cached face image paths into avatar drawables on a background thread, then
 * hands them to a queue view on the UI thread. doInBackground runs each path through
 * QrCodePagerAdapter.getFaceDrawable and keeps only non-null drawables. onPostExecute passes the
 * list on only if it holds at least one drawable and a view was given.
 */
package com.gardatec.android.qqplugin.hongbao;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import com.gardatec.android.qqplugin.control.QueueDrawableView;
import com.gardatec.android.qqplugin.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

final class FaceDecodeTask extends AsyncTask {
	private QrCodePagerAdapter adapter;

	private QueueDrawableView queueView;

	@Override
	protected final Object doInBackground(Object[] params) {
		// The adapter always executes this task with a String[] copied from its face cache; any
		// other array type would fail this cast.
		String[] paths = (String[]) params;

		List facsDrawables = new ArrayList();
		for (String path : paths) {
			Drawable drawable = QrCodePagerAdapter
					.getFaceDrawable(this.adapter, path);
			if (drawable != null) {
				facsDrawables.add(drawable);
			}
		}
		DebugLog.info(QrCodePagerAdapter.logTag,
				"DecodeFaceTask doInBackground res size="
						+ facsDrawables.size());

		return facsDrawables;
	}
	@Override
	protected final void onPostExecute(Object data) {
		List facsDrawables = (List) data;
		DebugLog.info(QrCodePagerAdapter.logTag, "result = " + facsDrawables);

		if (facsDrawables != null && facsDrawables.size() > 0
				&& this.queueView != null)
			this.queueView.setInitDrawables(facsDrawables);
	}
	@Override
	protected final void onPreExecute() {
	}

	public FaceDecodeTask(QrCodePagerAdapter adapter, QueueDrawableView queueView) {
		super();

		this.adapter = adapter;
		this.queueView = queueView;
	}
}
