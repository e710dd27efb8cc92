/*
 * Checks an id card number once it is 18 characters with no '*' in it: a valid number marks the
 * field valid and moves focus to an empty CVV field, while an invalid one sets a fixed text
 * colour.
 */
package com.gardatec.android.qqplugin.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class IdCardWatcher implements TextWatcher {
	
	private BindCardActivity activity;

	IdCardWatcher(BindCardActivity activity) {
		this.activity = activity;
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void afterTextChanged(Editable s) {
		// a full, unmasked 18-digit id card number
		if (s.length() == 18 && s.toString().indexOf('*') < 0) {
			// Upper-casing first lets a lowercase letter be checked the same as its uppercase
			// form.
			if (BindCardActivity.isValidIdCard(s.toString().toUpperCase())) {
				// Focus moves only while CVV is still empty, so a filled CVV is not taken over.
				if (activity.cvvInput.getText().toString().length() == 0) {
					activity.cvvInput.requestFocus();
				}
				activity.idCardInput.markValid();
			} else {
				activity.idCardInput.setTextColor(-2293760);
			}
		}
	}
}
