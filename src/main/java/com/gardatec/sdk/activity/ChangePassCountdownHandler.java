package com.gardatec.sdk.activity;

import android.os.Handler;
import android.os.Message;

import com.dorrario.R;

final class ChangePassCountdownHandler extends Handler {
    final ChangePassActivity activity;

    ChangePassCountdownHandler(ChangePassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The count drops before it is tested. From 2 the label shows "(1)" with the button
        // disabled. The next tick reaches 0, enables the button, stops the timer and resets to 59.
        this.activity.countdownSeconds = this.activity.countdownSeconds - 1;
        String text = this.activity.getString(R.string.gs);
        if (this.activity.countdownSeconds > 0) {
            text = text + "(" + this.activity.countdownSeconds + ")";
            this.activity.resendButton.setClickable(false);
            this.activity.resendButton.setEnabled(false);
        } else {
            this.activity.resendButton.setClickable(true);
            this.activity.resendButton.setEnabled(true);
            this.activity.countdownTimer.cancel();
            this.activity.countdownSeconds = 59;
        }
        this.activity.resendButton.setText(text);
    }
}
