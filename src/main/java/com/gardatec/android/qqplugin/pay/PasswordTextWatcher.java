/*
 * After each edit, keeps a confirm button in step with the entered text. While the password panel
 * is visible, the password confirm button is enabled at six or more characters and disabled below
 * that. Otherwise, if the bank card text is visible, the code confirm button follows the same
 * six-character rule for the code field.
 */
package com.gardatec.android.qqplugin.pay;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class PasswordTextWatcher implements TextWatcher {
	private BindBaseActivity page;

	PasswordTextWatcher(BindBaseActivity parent) {
		page = parent;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		if (page.passwordPanel.getVisibility() == View.VISIBLE) {
			if (page.getPassword().length() > 5) {
				// The isEnabled checks mean the buttons change, and refresh runs, only when the
				// state actually flips, not on every keystroke.
				if (!page.confirmButton.isEnabled()) {
					page.confirmButton.setEnabled(true);
					page.confirmButton.setClickable(true);

					BindBaseActivity.refresh();
				}
			} else {
				if (page.confirmButton.isEnabled()) {
					page.confirmButton.setClickable(false);
					page.confirmButton.setEnabled(false);

					BindBaseActivity.refresh();
				}
			}
		} else if (page.bankCardText.getVisibility() == View.VISIBLE) {
			String verifyCode = page.codeEdit.getText().toString();
			// 如果输入长度小于6位
			if (verifyCode.length() < 6) {
				if (page.codeConfirmButton.isEnabled()) {
					page.codeConfirmButton.setClickable(false);
					page.codeConfirmButton.setEnabled(false);
				}
			} else {
				if (!page.codeConfirmButton.isEnabled()) {
					page.codeConfirmButton.setClickable(true);
					page.codeConfirmButton.setEnabled(true);
				}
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
