/*
 * When tapped, shows the keyboard window if it exists and is invisible or gone. A window that is
 * already visible is left as is, so repeated taps never hide it.
 */
package com.pay.ui.saveAccount;

import android.view.View;

final class KeyboardToggleListener implements View.OnClickListener {
    private APSaveAccountActivity activity;
	
    KeyboardToggleListener(APSaveAccountActivity activity) {
		this.activity = activity;
	}
	
    @Override
	public final void onClick(View view) {
        if (activity.keyboardWindow != null && (activity.keyboardWindow.getVisibility() == View.INVISIBLE || activity.keyboardWindow.getVisibility() == View.GONE)) {
            activity.keyboardWindow.setVisibility(View.VISIBLE);
        }
	}
}
