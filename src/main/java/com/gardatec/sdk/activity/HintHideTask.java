/*
 * Ends the cycle started by HintFadeTask: clears the pay password, restarts input, shows the title
 * tip again and hides the error tip.
 */
package com.gardatec.sdk.activity;

import android.view.View;

import com.dorrario.R;

final class HintHideTask implements Runnable {
	final HintFadeTask parent;
	
	HintHideTask(HintFadeTask parent) {
		this.parent = parent;
	}
	
	public void run() {
		// The input background is left as is while keepInputBackground is set.
		if (!parent.activity.keepInputBackground) {
			parent.activity.passwordInputLayout.setBackgroundDrawable(parent.activity.getResources().getDrawable(R.drawable.password_input_bg));
		}
		parent.activity.payPasswordEdit.clearInput();
		parent.activity.restartInput();
		parent.activity.titleTipView.setVisibility(View.VISIBLE);
		parent.activity.errorTipView.setVisibility(View.GONE);
	}
	
}
