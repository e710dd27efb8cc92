/*
 * Toggles the serial number field's clear button: VISIBLE for non-empty text, INVISIBLE for empty
 * so the layout does not shift. The other two callbacks are empty, so the check runs only after
 * each edit.
 */
package com.pay.ui.channel;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class MCardTextWatcher  implements TextWatcher{
	private APMCardInputActivity activity;
	
	MCardTextWatcher(APMCardInputActivity activity){
		this.activity = activity;
	}
	public final void afterTextChanged(Editable s) {
		if(s.length() != 0)
	 			activity.serialNumberEdit.getClearButton().setVisibility(View.VISIBLE);
	 		else
	 			activity.serialNumberEdit.getClearButton().setVisibility(View.INVISIBLE);	
	}
	
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
	   
	}
}
