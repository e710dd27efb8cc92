package com.gardatec.android.qqplugin.activity;

import com.gardatec.android.qqplugin.control.OnPasswdInputListener;

final class PayInputListener implements OnPasswdInputListener {

	PayActivity4 activity;

	PayInputListener(final PayActivity4 activity) {
		this.activity = activity;
	}

	@Override
	public final void onInputChanged() {
		// Every input change posts a fresh DelayedShowTask, which runs after 500 ms.
		this.activity.handler.postDelayed(new DelayedShowTask(this), 500L);
	}
}
