package com.gardatec.sdk.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.gardatec.sdk.view.ClearableEditText;
import com.gardatec.sdk.view.ExpandClearableEditor;

final class EditFocusListener
	implements android.view.View.OnFocusChangeListener
{

	final QQTransferActivity activity;

	EditFocusListener(QQTransferActivity owner)
	{
		super();
		activity = owner;
	}

	@Override
	public void onFocusChange(View view, boolean flag)
	{
		if(flag)
		{
			if(view instanceof com.gardatec.sdk.view.ClearableEditText)
				((ClearableEditText)view).updateClearIcon();
			// The system soft keyboard is hidden because these fields use the in-app
			// transferKeyboard.
			InputMethodManager inputMethodManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			if(inputMethodManager != null)
				inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
			if(activity.transferKeyboard != null)
			{
				// The account field gets mode 0 and the amount field mode 4; other views keep the
				// current mode.
				if(view == activity.accountEdit)
					activity.transferKeyboard.setXMode(0);
				else
				if(view == activity.amountEdit)
					activity.transferKeyboard.setXMode(4);
				activity.transferKeyboard.setInputEditText((EditText)view);
				// The panel is shown 200 ms later, after the soft keyboard has been asked to hide.
				ShowKeyboardPanelRunnable showKeyboardPanelRunnable = new ShowKeyboardPanelRunnable(this);
				activity.handler.postDelayed(showKeyboardPanelRunnable, 200L);
			}
		} else
		{
			// Losing focus hides the clear icon, but the custom keyboard stays as it is.
			if(view instanceof com.gardatec.sdk.view.ClearableEditText)
				((ClearableEditText)view).hideClearIcon();
			if(view instanceof ExpandClearableEditor)
				((ClearableEditText)view).hideClearIcon();
		}
	}
}
