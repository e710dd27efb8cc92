/*
 * Toggles the soft keyboard through the system InputMethodManager; HIDE_NOT_ALWAYS as the hide
 * flag leaves a keyboard that was shown with SHOW_FORCED on screen.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class NfcPayActivity$10 implements Runnable {
	final NfcPayActivity activity;

	NfcPayActivity$10(final NfcPayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		InputMethodManager inputMgr = (InputMethodManager) activity.getSystemService(
				Context.INPUT_METHOD_SERVICE);
		inputMgr.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
