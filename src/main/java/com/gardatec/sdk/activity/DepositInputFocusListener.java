package com.gardatec.sdk.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.gardatec.sdk.view.ClearableEditText;

final class DepositInputFocusListener implements View.OnFocusChangeListener {
	final DepositStartActivity activity;

	DepositInputFocusListener(DepositStartActivity act) {
		activity = act;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			if (view instanceof ClearableEditText) {
				((ClearableEditText) view).updateClearIcon();
			}
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			// The system keyboard is hidden, then the custom one is shown 200 ms later.
			if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			view.postDelayed(new DepositShowKeyboardRunnable(this, view), 200L);
		} else {
			if (view instanceof ClearableEditText) {
				((ClearableEditText) view).hideClearIcon();
			}
			// On focus loss, the custom keyboard stays if the amount field now has focus.
			if (!activity.mAmountInput.isFocused()) {
				activity.mKeyboard.setVisibility(View.GONE);
			}
		}
	}
}
