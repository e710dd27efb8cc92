/*
 * Sets the RecordActivity's background bitmap from a result URL, falls back to the default bitmap,
 * and gives the chosen bitmap to both the receive and send list adapters.
 */
package com.gardatec.android.qqplugin.pay;

import com.gardatec.android.qqplugin.util.ActionQueue;
import com.gardatec.android.qqplugin.util.ResultCallback;
import com.gardatec.android.qqplugin.util.Utils;

final class BackgroundCallback implements ResultCallback {

	BackgroundCallback(RecordActivity recordActivity) {
		owner = recordActivity;
	}

	private RecordActivity owner;

	@Override
	public void onResult(Object result) {
		owner.backgroundBitmap = null;
		// A null result becomes an empty string and goes straight to the default bitmap. A result
		// that is not a String throws ClassCastException.
		String bgUrl = result == null ? "" : (String) result;
		if (!Utils.isEmpty(bgUrl)) {
			owner.backgroundBitmap = ActionQueue.loadBitmap(bgUrl, 240);
		}
		if (owner.backgroundBitmap == null) {
			owner.backgroundBitmap = ActionQueue.loadDefault(owner.context);
		}
		if (owner.backgroundBitmap != null) {
			owner.receiveAdapter.setBackground(owner.backgroundBitmap);
			owner.sendAdapter.setBackground(owner.backgroundBitmap);
		}
	}
}
