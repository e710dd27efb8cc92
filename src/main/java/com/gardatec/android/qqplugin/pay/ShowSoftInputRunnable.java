/*
 * Toggles the system soft keyboard for the activity, showing it if hidden and hiding it if shown;
 * HIDE_NOT_ALWAYS leaves a keyboard the user forced open in place.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * 切换系统输入法键盘的显示状态
 */
final class ShowSoftInputRunnable implements Runnable {
	
	private BasePayActivity activity;

	ShowSoftInputRunnable(BasePayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		InputMethodManager imm  = (InputMethodManager)this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
}
