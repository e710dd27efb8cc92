/*
 * Runs half a second after each password keystroke on the account activity and moves its two-step
 * password flow forward. On the pay-password page, a trimmed entry of at least six characters
 * hides that page and shows the confirm page. It also moves focus and the in-app keyboard to the
 * confirm field and changes the title. On the confirm page it instead enables or disables the
 * confirm button by the same length rule.
 */
package com.gardatec.sdk.activity;

import android.view.View;
import com.dorrario.R;

final class ActivateAccountCheckRunnable implements Runnable {
    final ActivateAccountInputListener listener;

    ActivateAccountCheckRunnable(ActivateAccountInputListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (this.listener.account.payPasswordPage.getVisibility() == View.VISIBLE) {
            String zfPwd = this.listener.account.passwordInput.getInputText().trim();
            // More than 5 means at least six characters after trimming; e.g. "12345" stays on this
            // page and "123456" advances.
            if (zfPwd.length() > 5) {
                this.listener.account.reportEvent("pagesecond");
                this.listener.account.payPasswordPage.setVisibility(View.GONE);
                this.listener.account.confirmPasswordPage.setVisibility(View.VISIBLE);
                this.listener.account.reportEvent("show");
                this.listener.account.confirmPasswordInput.requestFocus();
                this.listener.account.keyboard.setXMode(3);
                // Re-targets the in-app keyboard at the confirm field that has just taken focus.
                this.listener.account.keyboard.setInputEditText(this.listener.account.confirmPasswordInput);
                this.listener.account.titleView.setText(R.string.eo);
            }
        } else if (this.listener.account.confirmPasswordPage.getVisibility() == View.VISIBLE) {
            String number = this.listener.account.confirmPasswordInput.getInputText().trim();
            if (number.length() > 5) {
                // Events are reported only on a real change of state: "enable" when the button was
                // disabled before, and "disable" below only when it was enabled, so repeated
                // keystrokes don't repeat reports.
                if (!this.listener.account.confirmButton.isEnabled()) {
                    this.listener.account.reportEvent("enable");
                }
                this.listener.account.confirmButton.setClickable(true);
                this.listener.account.confirmButton.setEnabled(true);
                return;
            }
            if (this.listener.account.confirmButton.isEnabled()) {
                this.listener.account.reportEvent("disable");
            }
            this.listener.account.confirmButton.setClickable(false);
            this.listener.account.confirmButton.setEnabled(false);
        }
    }
}
