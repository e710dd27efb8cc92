package com.gardatec.android.qqplugin.pay;

import android.view.View;
import android.widget.EditText;

final class ShowInputTask implements Runnable {
	private IdentifyClickListener clickListener;
	private View v;
	ShowInputTask(IdentifyClickListener listener, View vv){
		this.clickListener = listener;
		this.v = vv;
	}

	/**
	 * Same as ShowEditKeyboardTask, but visibility is set before the mode. v must be an EditText.
	 */
	@Override
	public void run() {
		clickListener.host.keyboard.setVisibility(View.VISIBLE);
		clickListener.host.keyboard.setXMode(1);
		clickListener.host.keyboard.setInputEditText((EditText)v);
	}
	
}
