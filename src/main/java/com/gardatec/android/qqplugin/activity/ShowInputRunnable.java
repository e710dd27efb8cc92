/*
 * InputClickListener posts this to reopen the custom keyboard for a tapped field. It shows
 * keyboardView, picks the mode and binds the keyboard to the field.
 */
package com.gardatec.android.qqplugin.activity;

import android.view.View;
import android.widget.EditText;

final class ShowInputRunnable implements Runnable
{
	private InputClickListener listener;
	private final View view;
	
	ShowInputRunnable(InputClickListener listener, View view)
	{
		this.listener = listener;
		this.view = view;
	}
	
	@Override
	public final void run()
	{
		listener.activity.keyboardView.setVisibility(View.VISIBLE);
		// Unlike FocusModeRunnable, mode 2 is never chosen here, so every field other than
		// secureEdit reopens in mode 3.
		if (view == listener.activity.secureEdit)
		{
			listener.activity.keyboardView.setXMode(1);
		}
		else
		{
			listener.activity.keyboardView.setXMode(3);
		}
		listener.activity.keyboardView.setInputEditText((EditText) view);
	}
}
