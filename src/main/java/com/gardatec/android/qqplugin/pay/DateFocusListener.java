/*
 * Drives the date screen's expiry and CVV fields on focus changes. On gain it notifies a
 * ClearableEditText, hides the system soft keyboard and puts a hint icon on the right of whichever
 * of the two fields holds focus, clearing it on the other. It then posts DateFocusDelayRunnable
 * 200 ms later to show the custom keyboard. On loss it notifies the field and hides the custom
 * keyboard once neither field is focused.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tencent.mobileqq.R$drawable;
import com.gardatec.android.qqplugin.control.ClearableEditText;

final class DateFocusListener implements View.OnFocusChangeListener
{
	final DateInputActivity activity;

	DateFocusListener(DateInputActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus)
	{
		if (hasFocus) {
			if ((view instanceof ClearableEditText))
				((ClearableEditText) view).onFocusGained();
			// The custom keyboard replaces the system input method.
			((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(view.getWindowToken(), 0);
			// Index 2 of getCompoundDrawables is the right-hand drawable. Slots 0, 1 and 3 are
			// passed back unchanged, so only the right icon is replaced.
			if (this.activity.cvvEdit.hasFocus()) {
				Drawable drawable = this.activity.getResources()
						.getDrawable(R$drawable.qb_tenpay_ccv);
				// setCompoundDrawables uses the drawable's own bounds, which start empty, so
				// without this the icon would not be visible.
				drawable.setBounds(0, 0,
						drawable.getIntrinsicWidth(),
						drawable.getIntrinsicHeight());
				this.activity.cvvEdit.setCompoundDrawables(
						this.activity.cvvEdit.getCompoundDrawables()[0],
						this.activity.cvvEdit.getCompoundDrawables()[1],
						drawable,
						this.activity.cvvEdit.getCompoundDrawables()[3]);
				this.activity.cvvEdit.setCompoundDrawablePadding(3);
			} else {
				// Passing null for the right slot removes the hint while focus is elsewhere.
				this.activity.cvvEdit.setCompoundDrawables(
						this.activity.cvvEdit.getCompoundDrawables()[0],
						this.activity.cvvEdit.getCompoundDrawables()[1], null,
						this.activity.cvvEdit.getCompoundDrawables()[3]);
			}
			if (this.activity.expiryEdit.hasFocus()) {
				Drawable drawable = this.activity.getResources()
						.getDrawable(R$drawable.qb_tenpay_year);
				drawable.setBounds(0, 0,
						drawable.getIntrinsicWidth(),
						drawable.getIntrinsicHeight());
				this.activity.expiryEdit.setCompoundDrawables(
						this.activity.expiryEdit.getCompoundDrawables()[0],
						this.activity.expiryEdit.getCompoundDrawables()[1],
						drawable,
						this.activity.expiryEdit.getCompoundDrawables()[3]);
				this.activity.expiryEdit.setCompoundDrawablePadding(3);
			} else {
				this.activity.expiryEdit.setCompoundDrawables(
						this.activity.expiryEdit.getCompoundDrawables()[0],
						this.activity.expiryEdit.getCompoundDrawables()[1],
						null, this.activity.expiryEdit.getCompoundDrawables()[3]);
			}
			// The keyboard is shown through the view's message queue. The runnable reads the
			// activity's keyboardView when it runs, not now.
			view.postDelayed(new DateFocusDelayRunnable(this, view),
					200L);
		} else {
			if ((view instanceof ClearableEditText))
				((ClearableEditText) view).onFocusLost();
			// The keyboard is hidden only if neither expiry nor CVV reports focus at this point.
			if ((!this.activity.expiryEdit.isFocused())
					 && (!this.activity.cvvEdit.isFocused()))
				this.activity.keyboardView.setVisibility(View.GONE);
		}
	}
}
