/*
 * Second step after ErrorShakeTask: restores the password box background, clears the typed
 * password, restarts input and puts back the normal prompt.
 */
package com.gardatec.sdk.activity;

import com.dorrario.R;

final class ErrorResetTask implements Runnable {
	final ErrorShakeTask parent;
	
	ErrorResetTask(ErrorShakeTask parent) {
		this.parent = parent;
	}
	
	public void run() {
		parent.activity.passwordInputLayout.setBackgroundDrawable(parent.activity.getResources().getDrawable(R.drawable.password_input_bg));
		parent.activity.passwordEdit.clearInput();
		parent.activity.restartInput();
		parent.activity.errorTipView.setText(R.string.input_password_tip);
	}
	
}
