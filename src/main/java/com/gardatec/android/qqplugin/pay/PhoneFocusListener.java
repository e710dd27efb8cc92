/*
 * Handles focus on the phone form's fields. On gain it notifies a ClearableEditText, hides the
 * system soft keyboard and shows or clears a hint icon on the right of cvvEdit depending on
 * whether that field holds focus. It then posts PhoneFocusDelayRunnable 200 ms later. On loss it
 * notifies the field and hides the custom keyboard when neither the phone nor the CVV field is
 * focused.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tencent.mobileqq.R$drawable;
import com.gardatec.android.qqplugin.control.ClearableEditText;

final class PhoneFocusListener implements View.OnFocusChangeListener
{
	final ChangePhoneActivity form;

	PhoneFocusListener(ChangePhoneActivity form)
	{
		this.form = form;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus)
	{
		if (hasFocus) {
			if ((view instanceof ClearableEditText))
				((ClearableEditText) view).onFocusGained();
			// The custom keyboard replaces the system input method.
			((InputMethodManager) form.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(view.getWindowToken(), 0);
			// Only the right drawable (index 2) changes, and slots 0, 1 and 3 are copied back.
			// Bounds must be set first or setCompoundDrawables draws nothing.
			if (form.cvvEdit.hasFocus()) {
				Drawable drawable = form.getResources().getDrawable(
						R$drawable.qb_tenpay_ccv);
				drawable.setBounds(0, 0,
						drawable.getIntrinsicWidth(),
						drawable.getIntrinsicHeight());
				form.cvvEdit.setCompoundDrawables(form.cvvEdit
						.getCompoundDrawables()[0], form.cvvEdit
						.getCompoundDrawables()[1], drawable, form.cvvEdit
						.getCompoundDrawables()[3]);
				form.cvvEdit.setCompoundDrawablePadding(3);
			} else {
				// A null right slot removes the CVV hint when another field takes focus.
				form.cvvEdit.setCompoundDrawables(form.cvvEdit
						.getCompoundDrawables()[0], form.cvvEdit
						.getCompoundDrawables()[1], null, form.cvvEdit
						.getCompoundDrawables()[3]);
			}
			// The keyboard is shown later through the view's message queue, after the soft-input
			// hide request has been issued.
			view.postDelayed(new PhoneFocusDelayRunnable(this, view),
					200L);
		} else {
			if ((view instanceof ClearableEditText))
				((ClearableEditText) view).onFocusLost();
			// The keyboard hides only when focus has left both fields it
			// serves.
			if ((!form.phoneEdit.isFocused()) && (!form.cvvEdit.isFocused()))
				form.keyboardView.setVisibility(View.GONE);
		}
	}
}
