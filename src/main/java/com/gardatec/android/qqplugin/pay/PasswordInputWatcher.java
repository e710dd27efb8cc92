/*
 * Runs on each confirm from the password input. It enables and unlocks the pay button once six or
 * more characters are present and disables it otherwise; with pwdRetryState 0 it also clicks pay
 * at once.
 */
package com.gardatec.android.qqplugin.pay;

import com.gardatec.android.qqplugin.dialog.OnConfirmListener;

final class PasswordInputWatcher implements OnConfirmListener {
    private PayActivity activity;

    PasswordInputWatcher(PayActivity payActivity) {
        this.activity = payActivity;
    }

    @Override
    public final void onConfirm() {
        if (this.activity.passwordInput.getInputText().length() > 5) {
            this.activity.payButton.setEnabled(true);
            this.activity.payButton.setClickable(true);
            // A nonzero pwdRetryState leaves the button enabled but waits for a manual tap.
            if (this.activity.pwdRetryState == 0) {
                this.activity.payButton.performClick();
                return;
            }
            return;
        }
        this.activity.payButton.setClickable(false);
        this.activity.payButton.setEnabled(false);
    }
}
