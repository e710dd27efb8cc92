/*
 * Loads face drawables off the UI thread: doInBackground looks up each string key through the
 * adapter's getFaceDrawable, and onPostExecute passes the collected list to the QueueDrawableView
 * on the UI thread.
 */
package com.gardatec.android.qqplugin.activity.adpater;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import com.gardatec.android.qqplugin.control.QueueDrawableView;
import com.gardatec.android.qqplugin.util.Logger;

import java.util.ArrayList;
import java.util.List;

class QrcodeHbPagerAdapter$DecodeFaceTask extends AsyncTask<String, Integer, List> {
	QueueDrawableView drawView;
	final QrcodeHbPagerAdapter adapter;
	
	public QrcodeHbPagerAdapter$DecodeFaceTask(QrcodeHbPagerAdapter pagerAdapter, QueueDrawableView drawView) {
		this.adapter = pagerAdapter;
		this.drawView = drawView;
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected List doInBackground(String... params) {
		List result = new ArrayList();
		final int size = params.length;
		for(int i=0;i<size;i++){
			String item = params[i];
			Drawable origDrawable= adapter.getFaceDrawable(item);
			// Keys with no drawable are dropped, so the list can be shorter than params; for
			// example, three keys with one missing give size 2.
			if(origDrawable!=null)
				result.add(origDrawable);
		}
		Logger.logInfo2(QrcodeHbPagerAdapter.TAG,"DecodeFaceTask doInBackground res size="+result.size());
		return result;
	}

	@Override
	protected void onPostExecute(List result) {
		Logger.logInfo2(QrcodeHbPagerAdapter.TAG, "DecodeFaceTask onPostExecute result size="+result.size());
		// An empty list leaves the view unchanged.
		if (result != null && result.size() > 0 && drawView!=null) {
			drawView.setInitDrawables(result);
		}
	}
}
