/*
 * Swaps the system keyboard for the activity's custom keyboard as the withdraw screen's fields
 * gain or lose focus. On gain it notifies a ClearableEditText and hides the system soft input. It
 * then posts WithdrawActivity$2$1 to show the custom keyboard 200 ms later. On loss it notifies
 * the field and hides the custom keyboard unless the amount field still holds focus.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.gardatec.android.qqplugin.control.ClearableEditText;

class WithdrawActivity$2 implements View.OnFocusChangeListener {
	final WithdrawActivity activity;

	WithdrawActivity$2(WithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
		    if ((view instanceof ClearableEditText)) {
		        ClearableEditText keyboardEditText = (ClearableEditText) view;
		        keyboardEditText.onFocusGained();
		    }
			
			// Hide the system keyboard, then show the custom one
			InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				
			view.postDelayed(new WithdrawActivity$2$1(this, view), 200L);
			
		} else {
		    if ((view instanceof ClearableEditText)) {
		        ClearableEditText keyboardEditText = (ClearableEditText) view;
		        keyboardEditText.onFocusLost();
		    }
			
			if (!activity.mWithdrawCountTxt.isFocused()) {
				activity.mKeyboard.setVisibility(View.GONE);
			}
		}
	}
}
