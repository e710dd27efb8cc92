/*
 * Watches the deposit amount field. On input step 0 in normal mode, the next button is enabled
 * once getInputMoney is longer than 5 characters and disabled otherwise. In quick-deposit mode,
 * field text longer than 5 characters hides the soft keyboard and submits the deposit at once.
 */
package com.gardatec.sdk.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.WindowManager;

final class DepositTextWatcher implements TextWatcher {
	@Override
	public void afterTextChanged(Editable s) {
		if (activity.mInputStep == 0 && !activity.mQuickDeposit) {
			// 输入长度超过5位时启用按钮
			int inputMoneyStringLen = activity.getInputMoney().length();
			if (inputMoneyStringLen > 5) {
				// Checking isEnabled first skips redundant state changes on each keystroke.
				if (!activity.mNextButton.isEnabled()) {
					activity.mNextButton.setEnabled(true);
					activity.mNextButton.setClickable(true);
				}
			} else {
				// 否则禁用按钮
				if (activity.mNextButton.isEnabled()) {
					activity.mNextButton.setClickable(false);
					activity.mNextButton.setEnabled(false);
				}
			}
		} else if (activity.mQuickDeposit) {
			// 输入长度超过5位时收起键盘并提交
			int inputMoneyStringLen = activity.mMoneyEdit.getText().toString()
					.length();
			if (inputMoneyStringLen > 5) {
				activity.getWindow().setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
				activity.submitDeposit();
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	final DepositActivity activity;
	DepositTextWatcher(DepositActivity p){
		activity = p;
	}
}
