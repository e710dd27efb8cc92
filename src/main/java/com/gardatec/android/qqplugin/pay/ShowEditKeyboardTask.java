package com.gardatec.android.qqplugin.pay;

import android.view.View;
import android.widget.EditText;

final class ShowEditKeyboardTask implements Runnable {
	private EditFocusListener focusListener;
	private View v;
	ShowEditKeyboardTask(EditFocusListener listener, View vv){
		this.focusListener = listener;
		this.v = vv;
	}
	/**
	 * Runs after the delay and casts v to EditText, so only EditText views may be passed in.
	 */
	@Override
	public void run() {
		focusListener.host.keyboard.setXMode(1);
		focusListener.host.keyboard.setVisibility(View.VISIBLE);
		focusListener.host.keyboard.setInputEditText((EditText) v);
	}
}
