/*
 * Watches a text field and, once its text is exactly three characters long, shows the hint view,
 * hides the holder hint and moves focus to the first visible, enabled and empty field among name,
 * id card and holder, falling back to the CVV field if it is empty.
 */
package com.gardatec.android.qqplugin.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class FocusAdvanceWatcher implements TextWatcher {
	
	/**
	 * Package-private so the delayed focus runnables can reach the activity through this watcher.
	 */
	BindCardActivity activity;

	FocusAdvanceWatcher(BindCardActivity activity) {
		this.activity = activity;
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void afterTextChanged(Editable s) {
		// Only the exact length 3 triggers, so a fourth character or a longer paste does nothing;
		// deleting back to three runs it again.
		if (s.length() == 3) {
			// The report is sent only when the hint view turns visible, not each time the length
			// returns to three.
			if (activity.hintView.getVisibility() != View.VISIBLE) {
				activity.hintView.setVisibility(View.VISIBLE);
				if (activity.holderMode) {
					activity.report("name");
				} else {
					activity.report("holderinfo");
				}
			}
			activity.holderHintView.setVisibility(View.GONE);
			// move focus to the first empty field that still needs input
			if ((activity.nameInput.getVisibility() == View.VISIBLE) && activity.nameInput.isEnabled() 
					&& (activity.nameInput.getText().toString().length() == 0)) {
				activity.nameInput.requestFocus();
				// clearEditText runs on nameInput 100 ms after focusing, through the activity's
				// handler; the holder case below waits 200 ms and also hides the error view.
				activity.handler.postDelayed(new FocusNameRunnable(this), 100);
			} else if ((activity.idCardInput.getVisibility() == View.VISIBLE) && activity.idCardInput.isEnabled() 
					&& (activity.idCardInput.getText().toString().length() == 0)) {
				activity.idCardInput.requestFocus();
			} else if ((activity.holderInput.getVisibility() == View.VISIBLE) && activity.holderInput.isEnabled() 
					&& (activity.holderInput.getText().toString().length() == 0)) {
				activity.holderInput.requestFocus();
				activity.handler.postDelayed(new FocusHolderRunnable(this), 200);
			} else if (activity.cvvInput.getText().toString().length() == 0) {
				activity.cvvInput.requestFocus();
			}
		} 
	}

}
