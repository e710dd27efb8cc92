/*
 * Shows the custom keyboard for the tapped field after a 200 ms delay, via ShowInputClickRunnable,
 * but only when the keyboard is currently gone.
 */
package com.gardatec.sdk.activity;

import android.view.View;

final class InputClickListener implements View.OnClickListener {
	final DepositStartActivity activity;

	InputClickListener(DepositStartActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View view) {
		if (activity.mKeyboard.getVisibility() == View.GONE) {
			view.postDelayed(new ShowInputClickRunnable(this, view), 200L);
		}
	}
}
