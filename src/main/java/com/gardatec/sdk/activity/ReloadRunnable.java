/*
 * Returns DepositActivity to the password page: it clears the input, shows the page and the
 * progress view, and hides the result view.
 */
package com.gardatec.sdk.activity;

import android.view.View;

final class ReloadRunnable implements Runnable {
	final ReloadTrigger owner;

	ReloadRunnable(ReloadTrigger owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.mPasswdInput.clear();
		owner.activity.showPasswdPage();
		owner.activity.mProgressView.setVisibility(View.VISIBLE);
		owner.activity.mResultView.setVisibility(View.GONE);
	}
}
