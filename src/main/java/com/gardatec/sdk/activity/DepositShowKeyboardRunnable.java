package com.gardatec.sdk.activity;

import android.view.View;
import android.widget.EditText;

final class DepositShowKeyboardRunnable implements Runnable {
	final DepositInputFocusListener listener;
	final View view;

	DepositShowKeyboardRunnable(DepositInputFocusListener listener, View view) {
		this.listener = listener;
		this.view = view;
	}

	@Override
	public void run() {
		listener.activity.mKeyboard.setVisibility(View.VISIBLE);
		// The cast assumes the view is an EditText. Mode 4 is set only for the amount field.
		listener.activity.mKeyboard.setInputEditText((EditText) this.view);
		if (this.view == listener.activity.mAmountInput) {
			listener.activity.mKeyboard.setXMode(4);
		}
	}
}
