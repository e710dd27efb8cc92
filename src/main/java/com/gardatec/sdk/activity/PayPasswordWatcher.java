/*
 * In verify mode 0 without second input, enables the pay button from six characters and disables
 * it below six, reporting each change once. In second input mode, it submits the second password
 * as soon as that password reaches six characters.
 */
package com.gardatec.sdk.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 密码事件监听
 */
final class PayPasswordWatcher implements TextWatcher {
	final PayActivity activity;
	
	PayPasswordWatcher(PayActivity activity) {
		this.activity = activity;
	}
	
	public void afterTextChanged(Editable editable) {
		if (activity.verifyMode == 0 && ! activity.secondInputMode) {
			if (activity.getPayPassword().length() > 5) {
				if (!activity.payButton.isEnabled()) {
					activity.payButton.setEnabled(true);
					activity.payButton.setClickable(true);
					activity.reportSmallPayEvent("smallpay.pwd.enable");
				}
			} else {
				if (activity.payButton.isEnabled() == true) {
					activity.payButton.setClickable(false);
					activity.payButton.setEnabled(false);
					activity.reportSmallPayEvent("smallpay.pwd.disable");
				}
			}
		} else {
			// Also reached when verifyMode is not 0; in that case, nothing happens unless second
			// input mode is set.
			if (activity.secondInputMode == true) {
				// The length is read from the second password field, not from the edited text
				// passed in.
				if (activity.secondPasswordEdit.getText().toString().length() > 5) {
					activity.submitSecondPassword();
				}
			}
		}
	}
	
	public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}
	
	public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
	
}
