/*
 * Ties focus changes on ChargeActivity's input fields to its custom keyboard view. Gaining focus
 * notifies a ClearableEditText, hides the system keyboard, and 200 ms later shows the custom
 * keyboard through ShowInputViewRunnable. Losing focus notifies the field and may hide the custom
 * keyboard.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.gardatec.android.qqplugin.control.ClearableEditText;

/**
 * 输入框焦点改变的Listener
 */
final class InputFocusChangeListener implements View.OnFocusChangeListener {

	/**
	 * Package-visible so that ShowInputViewRunnable can reach the activity's keyboard view and
	 * amount field.
	 */
	final ChargeActivity owner;

	InputFocusChangeListener(ChargeActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		
		if (hasFocus) {
			if (v instanceof ClearableEditText) {
				((ClearableEditText) v).onFocusGained();
			}
			
			((InputMethodManager) owner.getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
			
			v.postDelayed(new ShowInputViewRunnable(this, v), 200L);
		} else {
			
			if (v instanceof ClearableEditText) {
				((ClearableEditText)v).onFocusLost();
			}
			
			// The custom keyboard stays up while the amount input still has focus.
			if (!owner.amountInput.isFocused()) {
				owner.keyboardView.setVisibility(View.GONE);
			}
		}
	}
}
