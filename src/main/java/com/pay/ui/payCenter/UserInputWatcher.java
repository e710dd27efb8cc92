/*
 * Runs after each edit of the account field. Non-empty text shows the clear button and enables
 * confirm; empty text hides the button and disables confirm. Text equal to the session's order
 * number shows and binds the auto-renew checkbox and stores "1"; otherwise it hides them and
 * stores "0".
 */
package com.pay.ui.payCenter;

import com.dorrario.qres.MR;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;


import app.pay.PayPrefs;
import app.pay.PaySession;

/**
 * 账户输入监听。
 */
final class UserInputWatcher implements TextWatcher {
	final APBuyInputNumActivity act;
	UserInputWatcher(APBuyInputNumActivity a){ act = a; }
	public void afterTextChanged(Editable edit) {
		if (edit.toString().length() > 0) {
			act.accountClearButton.setVisibility(View.VISIBLE);
			act.confirmButton.setEnabled(true);
		} else {
			act.accountClearButton.setVisibility(View.GONE);
			act.confirmButton.setEnabled(false);
		}

		// The checkbox is looked up again on every edit.
		CheckBox cb = (CheckBox) act.findViewById(MR.id.k);

		// Compares the activity's accountInput text rather than the edited text passed in.
		boolean t = act.accountInput.getText().toString()
				.equals(PaySession.getInstance().getOrderNo());
		if (t) {
			PayPrefs.getInstance().setAutoRenew("1");
			cb.setVisibility(View.VISIBLE);
			act.bindAutoRenewBox(cb);
			act.showAutoRenew();
		} else {
			// In the mismatch case the views are hidden before "0" is stored.
			cb.setVisibility(View.GONE);
			act.hideAutoRenew();
			PayPrefs.getInstance().setAutoRenew("0");
		}
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
