/*
 * EditFocusListener posts this shortly after a field gains focus. It picks the custom keyboard's
 * mode for that field, shows the keyboard and binds it to the field.
 */
package com.gardatec.android.qqplugin.activity;

import android.view.View;
import android.widget.EditText;

final class FocusModeRunnable implements Runnable
{
	private EditFocusListener focusListener;
	private final View view;
	
	FocusModeRunnable(EditFocusListener focusListener, View view)
	{
		this.focusListener = focusListener;
		this.view = view;
	}
	
	@Override
	public final void run()
	{
		// secureEdit gets mode 1, amountEdit and otherView get mode 3, and any other field gets
		// mode 2.
		if (view == focusListener.activity.secureEdit)
		{
			focusListener.activity.keyboardView.setXMode(1);
		}
		else if (view != focusListener.activity.amountEdit 
				&& view != focusListener.activity.otherView)
		{
			focusListener.activity.keyboardView.setXMode(2);
		}
		else
		{
			focusListener.activity.keyboardView.setXMode(3);
		}
		focusListener.activity.keyboardView.setVisibility(View.VISIBLE);
		// The cast requires the posted view to be an EditText; any other view type throws
		// ClassCastException here.
		focusListener.activity.keyboardView.setInputEditText((EditText) view);
	}
}
