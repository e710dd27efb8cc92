/*
 * Watches a text field and, when its content is exactly three characters long, shows the bank tip,
 * hides the hint and moves focus to the first empty, visible and enabled input among bank card, ID
 * card and phone, falling back to the name field. Two of these moves also post a delayed task on
 * the page's UI handler.
 */
package com.gardatec.android.qqplugin.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class CardNumberWatcher implements TextWatcher {

	BindActivity page;

	CardNumberWatcher(BindActivity page) {
		this.page = page;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		// Only an exact length of three triggers this, so typing past three or pasting a longer
		// string in one step does nothing.
		if (editable.length() == 3) {
			// Name or holderinfo is reported only the first time the tip becomes visible.
			if (this.page.bankTipView.getVisibility() != View.VISIBLE) {
				this.page.bankTipView.setVisibility(View.VISIBLE);
				if (this.page.isNameMode) {
					this.page.reportEvent("name");
				} else {
					this.page.reportEvent("holderinfo");
				}
			}
			this.page.hintView.setVisibility(View.GONE);
			// Checks run in the order bank card, ID card, phone, name, and only the first match
			// gets focus.
			if (this.page.bankCardInput.getVisibility() == View.VISIBLE
					&& this.page.bankCardInput.isEnabled()
					&& this.page.bankCardInput.getText().toString().length() == 0) {
				this.page.bankCardInput.requestFocus();
				// After 100 ms the bank card field is cleared on the UI handler's thread.
				this.page.uiHandler.postDelayed(new ClearVerifyRunnable(this),
						100);
			} else if (this.page.idCardInput.getVisibility() == View.VISIBLE
					&& this.page.idCardInput.isEnabled()
					&& this.page.idCardInput.getText().toString().length() == 0) {
				this.page.idCardInput.requestFocus();
			} else if (this.page.phoneInput.getVisibility() == View.VISIBLE
					&& this.page.phoneInput.isEnabled()
					&& this.page.phoneInput.getText().toString().length() == 0) {
				this.page.phoneInput.requestFocus();
				// Posts a ClearSecondFieldRunnable to run 200 ms later on the page's UI handler.
				this.page.uiHandler.postDelayed(
						new ClearSecondFieldRunnable(this), 200);
			} else if (this.page.nameInput.getText().toString().length() == 0) {
				this.page.nameInput.requestFocus();
			}
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}

}
