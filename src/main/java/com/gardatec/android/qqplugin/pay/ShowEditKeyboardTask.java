package com.gardatec.android.qqplugin.pay;

import android.view.View;
import android.widget.EditText;

final class ShowEditKeyboardTask implements Runnable {
	private EditFocusListener focusListener;
	private View view;
	ShowEditKeyboardTask(EditFocusListener listener, View view){
		this.focusListener = listener;
		this.view = view;
	}
	/**
	 * Runs after the delay and casts view to EditText, so only EditText views may be passed in.
	 */
	@Override
	public void run() {
		focusListener.host.keyboard.setXMode(1);
		focusListener.host.keyboard.setVisibility(View.VISIBLE);
		focusListener.host.keyboard.setInputEditText((EditText) view);
	}
}
