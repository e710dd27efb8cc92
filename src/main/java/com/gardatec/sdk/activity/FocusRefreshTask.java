/*
 * Posted by PasswordFocusListener: shows the custom keyboard and binds it to the verify activity's
 * password field.
 */
package com.gardatec.sdk.activity;

import android.view.View;

final class FocusRefreshTask implements Runnable {
	final PasswordFocusListener parent;
	
	FocusRefreshTask(PasswordFocusListener parent) {
		this.parent = parent;
	}
	
	public void run() {
		parent.activity.keyboardView.setVisibility(View.VISIBLE);
		parent.activity.keyboardView.setInputEditText(parent.activity.passwordEdit);
	}
	
}
