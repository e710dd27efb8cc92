/*
 * Runs after a delay once a field gains focus: it shows the activity's custom keyboard, binds it
 * to that field, and sets mode 4 only for the withdraw-amount field.
 */
package com.gardatec.android.qqplugin.activity;

import android.view.View;
import android.widget.EditText;

class WithdrawActivity$2$1 implements Runnable {
	private final View view;
	final WithdrawActivity$2 owner;
	
	WithdrawActivity$2$1(WithdrawActivity$2 owner, View view) {
		this.owner = owner;
		this.view = view;
	}

	@Override
	public void run() {
		owner.activity.mKeyboard.setVisibility(View.VISIBLE);
	    owner.activity.mKeyboard.setInputEditText((EditText)view);
		
		if (view == owner.activity.mWithdrawCountTxt) {
			owner.activity.mKeyboard.setXMode(4);
		}
	}
}
