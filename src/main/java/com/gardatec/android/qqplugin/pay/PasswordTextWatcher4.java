package com.gardatec.android.qqplugin.pay;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class PasswordTextWatcher4 implements TextWatcher {

	final RealNameActivity form;

	PasswordTextWatcher4(RealNameActivity form) {
		this.form = form;
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public void afterTextChanged(Editable s) {
		// Acts only when the text is exactly three characters long, then focuses the first empty
		// field in the order name, id, card, bank card.
		if ( s.length() == 3 ) {
			// The holder info is revealed and its step reported only once, on the first time it
			// becomes visible.
			if ( form.holderInfoView.getVisibility() != View.VISIBLE ) {
				form.holderInfoView.setVisibility(View.VISIBLE);
				if ( form.nameFirst )
					form.reportStep("name");
				else
					form.reportStep("holderinfo");
			}
			form.hintView.setVisibility(View.GONE);
			if ( form.nameEdit.getVisibility() == View.VISIBLE 
						&& form.nameEdit.isEnabled() 
						&& form.nameEdit.getText().toString().length() == 0 ) {
				form.nameEdit.requestFocus();
				// Name and card fields also post a delayed task, after 100 ms and 200 ms
				// respectively.
				form.handler.postDelayed(new DelayedActionRunnable(this), 100);
			} else if ( form.idEdit.getVisibility() == View.VISIBLE 
						&& form.idEdit.isEnabled() 
						&& form.idEdit.getText().toString().length() == 0 ) {
				form.idEdit.requestFocus();
			} else if ( form.cardEdit.getVisibility() == View.VISIBLE 
						&& form.cardEdit.isEnabled()
						&& form.cardEdit.getText().toString().length() == 0 ) {
				form.cardEdit.requestFocus();
				form.handler.postDelayed(new HideViewTask(this), 200);
			} else if ( form.bankCardEdit.getText().toString().length() == 0 ) {
				form.bankCardEdit.requestFocus();
			}
		}
	}
}
