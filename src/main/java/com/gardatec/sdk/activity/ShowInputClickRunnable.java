/*
 * Delayed step of InputClickListener. It makes the custom keyboard visible and binds it to the
 * clicked view; the cast means that view must be an EditText.
 */
package com.gardatec.sdk.activity;

import android.view.View;
import android.widget.EditText;

final class ShowInputClickRunnable implements Runnable {
	final InputClickListener listener;
	final View view;

	ShowInputClickRunnable(InputClickListener listener, View view) {
		this.listener = listener;
		this.view = view;
	}

	@Override
	public void run() {
		listener.activity.mKeyboard.setVisibility(View.VISIBLE);
		listener.activity.mKeyboard.setInputEditText((EditText) this.view);
		listener.activity.mKeyboard.setXMode(4);
	}
}
