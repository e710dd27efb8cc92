package com.gardatec.android.qqplugin.pay;

import android.view.View;
import android.widget.EditText;

final class ShowInputTask implements Runnable {
	private IdentifyClickListener clickListener;
	private View view;
	ShowInputTask(IdentifyClickListener listener, View view){
		this.clickListener = listener;
		this.view = view;
	}

	/**
	 * Same as ShowEditKeyboardTask, but visibility is set before the mode. view must be an EditText.
	 */
	@Override
	public void run() {
		clickListener.host.keyboard.setVisibility(View.VISIBLE);
		clickListener.host.keyboard.setXMode(1);
		clickListener.host.keyboard.setInputEditText((EditText)view);
	}
	
}
