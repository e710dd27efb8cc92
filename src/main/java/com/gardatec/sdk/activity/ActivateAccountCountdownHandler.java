package com.gardatec.sdk.activity;

import android.os.Handler;
import android.os.Message;

import com.dorrario.R;

final class ActivateAccountCountdownHandler extends Handler {
	final ActivateTenpayAccount activateTenpayAccount;
	ActivateAccountCountdownHandler(ActivateTenpayAccount activateTenpayAccount) {
		this.activateTenpayAccount=activateTenpayAccount;
	}
	@Override
	public void handleMessage(Message msg) {
		// Each message removes one tick before the label is built.
		activateTenpayAccount.countdown--;
		String codeText = activateTenpayAccount.getString(R.string.resend_code_text);
		// While ticks remain the button stays disabled and shows the count, for example "(58)"
		// after the first tick from 59.
		if (activateTenpayAccount.countdown > 0) {
			codeText += "(" + activateTenpayAccount.countdown + ")";
			activateTenpayAccount.sendCodeButton.setClickable(false);
			activateTenpayAccount.sendCodeButton.setEnabled(false);
		} else {
			activateTenpayAccount.sendCodeButton.setClickable(true);
			activateTenpayAccount.sendCodeButton.setEnabled(true);
			activateTenpayAccount.countdownTimer.cancel();
			// Resets to 59 after the timer is cancelled, so the next countdown starts again from
			// the top.
			activateTenpayAccount.countdown = 59;
		}
		activateTenpayAccount.sendCodeButton.setText(codeText);
	}
};
