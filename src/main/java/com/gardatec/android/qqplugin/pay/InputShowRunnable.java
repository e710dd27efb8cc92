/*
 * Shows the page's custom keyboard and binds it to the clicked view. The view is cast to EditText,
 * so any other view type throws here.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;
import android.widget.EditText;

final class InputShowRunnable implements Runnable {
	
	private InputToggleListener listener;
	private View view;
	
	InputShowRunnable(InputToggleListener listener,View view){
		this.listener=listener;
		this.view=view;
	}
	public final void run() {
			listener.page.keyboardView.setVisibility(View.VISIBLE);
			listener.page.keyboardView.setInputEditText((EditText) view );
			listener.page.keyboardView.setXMode(4);
		}
}
