/*
 * Handles Enter in the SMS code field. Codes of six or more characters hide the soft keyboard and
 * are submitted, while shorter ones show a toast. Enter is always consumed; other actions are not.
 */
package com.gardatec.sdk.activity;

import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorrario.R;
import com.gardatec.sdk.util.StatReporter;

import unnamed.DialogUtils;

final class SmsEditorActionListener implements TextView.OnEditorActionListener {
	final DepositActivity activity;

	SmsEditorActionListener(DepositActivity act) {
		activity = act;
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			if (activity.mSmsInput.getText().toString().length() > 5) {
				activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
				activity.submitSms();
				// The smallpay.sms.go event is reported only when mSmsStatus is 0 after submitSms
				// returns.
				if (activity.mSmsStatus == 0) {
					StatReporter.report(activity.mSessionId, activity.mOrderId,
							activity.getSceneCode(), "smallpay.sms.go",
							activity.mExtra1, activity.mExtra2, activity.mExtra3, activity.mExtra4,
							activity.mExtra5);
				}
			} else {
				DialogUtils.showToastResId(activity.mContext, R.string.hx);
			}
			return true;
		}
		return false;
	}
}
