/*
 * Runnable that shows the activity's keyboard and binds it to the first input field.
 */
package com.gardatec.sdk.activity;

import android.view.View;

/**
 * 
 * 显示键盘并绑定输入框
 *
 */
final class ShowEditRunnable implements Runnable {
	
	/**
	 * Focus listener through which the activity is reached.
	 */
	private CertFocusListener owner;
	
	ShowEditRunnable(CertFocusListener focusListener) {
		owner = focusListener;
	}

	/**
	 * 使键盘显示并绑定到获得焦点的输入框
	 */
	@Override
	public final void run() {
		owner.activity.keyboardView.setVisibility(View.VISIBLE);
		owner.activity.keyboardView.setInputEditText(owner.activity.firstInput);
	}
}
