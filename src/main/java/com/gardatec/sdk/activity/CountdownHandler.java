/*
 * Drives the countdown on the verification-code button. Each message from CountdownTask lowers the
 * static counter and redraws the button label. The button stays disabled until the count reaches
 * zero.
 */
package com.gardatec.sdk.activity;

import android.os.Handler;
import android.os.Message;

import com.dorrario.R;

final class CountdownHandler extends Handler {
    final BindBankActivity activity;

    CountdownHandler(BindBankActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        // The counter is static, so every BindBankActivity instance shares it and its value
        // carries over between countdowns.
        BindBankActivity.countdownSeconds--;
        String baseText = activity.getString(R.string.get_verify_code);
        String buttonText;
        if (BindBankActivity.countdownSeconds > 0) {
            // Example: a count of 59 becomes 58, and the label reads the base text followed by
            // "(58)".
            buttonText = baseText + "(" + BindBankActivity.countdownSeconds + ")";
            activity.sendCodeButton.setClickable(false);
            activity.sendCodeButton.setEnabled(false);
        } else {
            // At zero the button is enabled again, the timer is cancelled and the counter is reset
            // to 59. Example: a count of 1 drops to 0, lands here and shows the plain label.
            buttonText = baseText;
            activity.sendCodeButton.setClickable(true);
            activity.sendCodeButton.setEnabled(true);
            activity.countdownTimer.cancel();
            BindBankActivity.countdownSeconds = 59;
        }
        activity.sendCodeButton.setText(buttonText);
    }
}
