/*
 * Loads the avatar off the main thread by decoding the file scaled to avatarSize. It falls back to
 * a default bitmap, then sets the bitmap on avatarView in onPostExecute.
 */
package com.gardatec.android.qqplugin.pay;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.gardatec.android.qqplugin.util.ActionQueue;
import com.gardatec.android.qqplugin.util.Utils;

final class ImageLoadTask extends AsyncTask<String, Void, Void> {
	private CorpHbIndexActivity page;
	private Bitmap bitmap = null;

	private ImageLoadTask(CorpHbIndexActivity page) {
		this.page = page;
	}

	// Lets the activity create the task; the byte only tells this constructor apart
	ImageLoadTask(CorpHbIndexActivity page, byte unused) {
		this(page);
	}

	@Override
	protected final Void doInBackground(String[] params) {
		String filePath = params[0];
		if (!Utils.isEmpty(filePath))
			this.bitmap = ActionQueue.decodeScaledBitmap(filePath, CorpHbIndexActivity.avatarSize);
		// The fallback covers both an empty path and a decode that returns null, so the avatar
		// stays unset only when the default is null too.
		if (this.bitmap == null) {
			this.bitmap = ActionQueue.loadDefaultBitmap(page.context);
		}
		return null;
	}

	@Override
	protected final void onPostExecute(Void result) {
		if (this.bitmap != null)
			page.avatarView.setImageBitmap(this.bitmap);
	}
}
