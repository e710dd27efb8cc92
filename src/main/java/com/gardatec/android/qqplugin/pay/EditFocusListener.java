/*
 * Replaces the system soft keyboard with the host's in-app keyboard as IdentifyActivity fields
 * gain and lose focus. ClearableEditText fields are also told of each focus change.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.gardatec.android.qqplugin.control.ClearableEditText;

final class EditFocusListener implements View.OnFocusChangeListener {
	final IdentifyActivity host;
	EditFocusListener(IdentifyActivity act) {
		this.host = act;
	}
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// The system keyboard is hidden right away, and the in-app keyboard is shown 100 ms later
		// by ShowEditKeyboardTask.
		if (hasFocus) {// 去掉系统键盘
			if (v instanceof ClearableEditText) {
				final ClearableEditText aet = (ClearableEditText) v;
				aet.onFocusGained();
			}
			final InputMethodManager imm = (InputMethodManager) host
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

			// ShowEditKeyboardTask casts v to EditText, so this listener must only be attached to
			// EditText views.
			v.postDelayed(new ShowEditKeyboardTask(this, v), 100);
		}else{// 失去焦点，隐藏收起键盘
			if(v instanceof ClearableEditText){
				final ClearableEditText aet = (ClearableEditText)v;
				aet.onFocusLost();
			}
			// The keyboard is hidden on each focus loss, even when focus moves to another field;
			// that field's gain shows it again after the delay.
			host.keyboard.setVisibility(View.GONE);
		}
	}
}
