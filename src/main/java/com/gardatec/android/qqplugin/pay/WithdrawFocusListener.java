/*
 * Handles focus for the withdraw page's fields. Gaining focus shows a ClearableEditText's clear
 * icon, hides the system soft keyboard, and 200 ms later shows bankCardText for that field via
 * WithdrawFocusRunnable. Losing focus hides the clear icon, and hides bankCardText unless the
 * amount field has focus.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.gardatec.android.qqplugin.control.ClearableEditText;

final class WithdrawFocusListener
	implements android.view.View.OnFocusChangeListener
{

	WithdrawFocusListener(WithdrawActivity page)
	{
		this.page = page;
	}

	public final void onFocusChange(View view, boolean flag)
	{
		if(flag)
		{
			if(view instanceof ClearableEditText)
				((ClearableEditText)view).showClearIcon();
			((InputMethodManager)page.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
			view.postDelayed(new WithdrawFocusRunnable(this, view), 200L);
			return;
		} else
		{
			if(view instanceof ClearableEditText)
				((ClearableEditText)view).hideClearIcon();
			if(!page.amountEdit.isFocused())
				page.bankCardText.setVisibility(View.GONE);
			return;
		}
	}

	final WithdrawActivity page;
}
