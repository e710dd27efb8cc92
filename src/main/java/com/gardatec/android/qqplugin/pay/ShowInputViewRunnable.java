/*
 * Runs after the focus delay to show the activity's custom keyboard and attach it to the focused
 * view, which must be an EditText for the cast to succeed.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;
import android.widget.EditText;

/**
 * 显示安全软键盘
 */
final class ShowInputViewRunnable implements Runnable {
	
	private InputFocusChangeListener owner;
	private View view;

	ShowInputViewRunnable(InputFocusChangeListener owner, View view) {
		this.owner = owner;
		this.view = view;
	}

	@Override
	public final void run() {
		
		owner.owner.keyboardView.setVisibility(View.VISIBLE);
		owner.owner.keyboardView.setInputEditText((EditText) view);
		
		if (view == owner.owner.amountInput) {
			// Mode 4 is set only for the amount input; other fields keep whatever mode the
			// keyboard already has.
			owner.owner.keyboardView.setXMode(4);
		}
	}
}
