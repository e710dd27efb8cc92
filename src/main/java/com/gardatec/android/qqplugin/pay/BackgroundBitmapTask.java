/*
 * Decodes a local image file off the main thread and sets it as the background of the page's
 * backgroundView. doInBackground stores the decoded bitmap in a field, and onPostExecute reads
 * that field after the background work has finished.
 */
package com.gardatec.android.qqplugin.pay;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;

import com.gardatec.android.qqplugin.util.Utils;

import java.io.File;

final class BackgroundBitmapTask extends
		AsyncTask<String, Void, Void> {
	private CorpHbIndexActivity page;
	private Bitmap bitmap = null;

	private BackgroundBitmapTask(CorpHbIndexActivity page) {
		this.page = page;
	}

	// Lets the activity create the task; the byte only tells this constructor apart
	BackgroundBitmapTask(CorpHbIndexActivity page, byte unused) {
		this(page);
	}

	@Override
	protected final Void doInBackground(String[] params) {
		String filePath = params[0];
		// An empty path or a missing file leaves bitmap null, so onPostExecute keeps the existing
		// background.
		if ((!Utils.isEmpty(filePath)) && (new File(filePath).exists())) {
			this.bitmap = BitmapFactory.decodeFile(filePath);
		}
		return null;
	}

	@Override
	protected final void onPostExecute(Void result) {
		if (this.bitmap != null)
			page.backgroundView.setBackgroundDrawable(new BitmapDrawable(
					this.bitmap));
	}
}
