/*
 * Callback that ignores the result it receives and reloads the received list on the activity of
 * its handler.
 */
package com.gardatec.android.qqplugin.activity;

import com.gardatec.android.qqplugin.util.ResultCallback;

class HbDetailActivity$UpdateUIHandler$1
		implements
			ResultCallback {
	final HbDetailActivity$UpdateUIHandler handler;

	HbDetailActivity$UpdateUIHandler$1(HbDetailActivity$UpdateUIHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onResult(Object obj) {
		handler.activity.loadReceiveList();
	}
}
