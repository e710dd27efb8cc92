/*
 * Keeps the deposit form's submit button in step with the amount field. After each edit it enables
 * the button when mAmountInput is non-empty and DepositStartActivity.isAmountValid accepts it
 * against mMinAmount, and disables the button otherwise.
 */
package com.gardatec.sdk.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.gardatec.sdk.util.StatReporter;

final class AmountTextWatcher implements TextWatcher {
	final DepositStartActivity activity;

	AmountTextWatcher(DepositStartActivity act) {
		activity = act;
	}

	@Override
	public void beforeTextChanged(CharSequence text, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable editable) {
		if (activity.mAmountInput.getText().length() > 0 &&
				DepositStartActivity.isAmountValid(activity, activity.mAmountInput.getText().toString(), activity.mMinAmount)) {
			// Acts only when the state changes, so the enable event is reported once per
			// transition and not on every keystroke.
			if (!activity.mSubmitButton.isEnabled()) {
				activity.mSubmitButton.setEnabled(true);
				activity.mSubmitButton.setClickable(true);
				StatReporter.report(activity.mSessionId, activity.mOrderId, activity.mScene,
						"charge.index.enable", "", "", 2, "");
			}
		} else if (activity.mSubmitButton.isEnabled()) {
			activity.mSubmitButton.setClickable(false);
			activity.mSubmitButton.setEnabled(false);
			StatReporter.report(activity.mSessionId, activity.mOrderId, activity.mScene,
					"charge.index.disable", "", "", 2, "");
		}
	}
}
