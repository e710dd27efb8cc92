package com.gardatec.sdk.activity;

import android.view.View;
import android.widget.EditText;

final class ShowInputRunnable2 implements Runnable {
	final InputFocusListener2 listener;
	final View view;

	ShowInputRunnable2(InputFocusListener2 listener, View view) {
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
