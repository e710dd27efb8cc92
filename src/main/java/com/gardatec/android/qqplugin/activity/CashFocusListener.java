/*
 * Focus listener that ignores the hasFocus argument and posts a CashFocusRunnable only while the
 * panel's password input is focused.
 */
package com.gardatec.android.qqplugin.activity;

import android.view.View;

final class CashFocusListener implements View.OnFocusChangeListener {
	PasswordPanel activity;
	
	CashFocusListener(PasswordPanel activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if( activity.passwdInput.isFocused() ) {
			activity.handler.post(new CashFocusRunnable(this));

		}
		
	}
}
