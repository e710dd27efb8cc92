package com.gardatec.android.qqplugin.activity;

import android.view.View;

/**
 * 200 ms after focus moved to the field (the system keyboard has been asked to hide), shows the
 * custom number keyboard for it.
 */
class BindBankActivity$10$2 implements Runnable {
	final BindBankActivity$10 owner;

	BindBankActivity$10$2(BindBankActivity$10 owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.mKeyboardView.setVisibility(View.VISIBLE);
		owner.activity.mKeyboardView.setInputEditText(owner.activity.mCvvEdit);
	}
}
