/*
 * Reopens the custom keyboard when a field is clicked while the keyboard is gone, posting
 * WithdrawActivity$3$1 after 200 ms.
 */
package com.gardatec.android.qqplugin.activity;

import android.view.View;

class WithdrawActivity$3 implements View.OnClickListener {
	final WithdrawActivity activity;

	WithdrawActivity$3(WithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.mKeyboard.getVisibility() == View.GONE) {
			view.postDelayed(new WithdrawActivity$3$1(this, view),200L);
		}
	}
}
