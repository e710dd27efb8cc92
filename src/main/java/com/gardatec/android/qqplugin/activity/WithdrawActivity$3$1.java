/*
 * Delayed task posted by the click handler: it shows the custom keyboard and binds it to the
 * clicked field, always setting mode 4.
 */
package com.gardatec.android.qqplugin.activity;

import android.view.View;
import android.widget.EditText;

class WithdrawActivity$3$1 implements Runnable {
	private final View view;
	final WithdrawActivity$3 owner;
	
	WithdrawActivity$3$1(WithdrawActivity$3 owner, View view) {
		this.owner = owner;
		this.view = view;
	}

	@Override
	public void run() {
		owner.activity.mKeyboard.setVisibility(View.VISIBLE);
	    owner.activity.mKeyboard.setInputEditText((EditText)view);
		owner.activity.mKeyboard.setXMode(4);
	}
}
