package com.gardatec.android.qqplugin.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows the soft keyboard for the plain password field once it has focus and is laid out.
 */
class FingerPaySettingActivity$ShowKeyboardTask implements Runnable {
	final FingerPaySettingActivity activity;

	FingerPaySettingActivity$ShowKeyboardTask(FingerPaySettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(activity.plainPassEdit, InputMethodManager.SHOW_IMPLICIT);
	}
}
