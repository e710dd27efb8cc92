package com.gardatec.android.qqplugin.pay;

import android.view.View;
import android.widget.EditText;

final class InputShowRunnable implements Runnable {
	
	private InputToggleListener l;
	private View v;
	
	InputShowRunnable(InputToggleListener l,View v){
		this.l=l;
		this.v=v;
	}
	public final void run() {
			l.page.keyboardView.setVisibility(View.VISIBLE);
			// The clicked view must be an EditText, otherwise this cast throws ClassCastException.
			l.page.keyboardView.setInputEditText((EditText) v );
			l.page.keyboardView.setXMode(4);
		}
}
