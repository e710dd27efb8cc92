/*
 * Click handler that hides the activity's error view when it is showing, then resets the card form
 * through BindCardActivity.resetCardForm.
 */
package com.gardatec.android.qqplugin.activity;

import android.view.View;

final class ClearErrorClickListener implements View.OnClickListener {
	
	private BindCardActivity activity;

	ClearErrorClickListener(BindCardActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		// The null check lets the click still reset the form when errorView has not been set.
		if (activity.errorView != null && activity.errorView.getVisibility() == View.VISIBLE) {
			activity.errorView.setVisibility(View.GONE);
		}
		BindCardActivity.resetCardForm(activity);
	}
}
