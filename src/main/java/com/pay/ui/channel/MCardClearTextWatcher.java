/*
 * Shows the password field's clear button for non-empty text and makes it INVISIBLE when empty.
 * INVISIBLE, unlike GONE, keeps its layout space. Only afterTextChanged does any work.
 */
package com.pay.ui.channel;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class MCardClearTextWatcher implements TextWatcher{
	private APMCardInputActivity activity;
	
	MCardClearTextWatcher(APMCardInputActivity activity){
		this.activity = activity;
	}
	public final void afterTextChanged(Editable s) {
		if(s.length() != 0)
 			activity.passwordEdit.getClearButton().setVisibility(View.VISIBLE);
 	 else
 			activity.passwordEdit.getClearButton().setVisibility(View.INVISIBLE);
	}
	public final void beforeTextChanged(CharSequence s, int start, int count,int after) {
	
	}
	public final void onTextChanged(CharSequence s, int start, int before,int count) {
	
	}

}
