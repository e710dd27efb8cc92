/*
 * Keeps the next button of ActivateTenpayAccount in step with the password field. After each edit,
 * while the password layout is visible, the button is enabled once the trimmed text reaches six
 * characters and disabled otherwise.
 */
package com.gardatec.sdk.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class AccountInputWatcher implements TextWatcher {
    final ActivateTenpayAccount activity;

    AccountInputWatcher(ActivateTenpayAccount activateTenpayAccount) {
        this.activity = activateTenpayAccount;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // Edits made while the password layout is hidden leave the button untouched.
        if (this.activity.passwdLayout.getVisibility() == View.VISIBLE) {
            // Trimming means padding spaces don't count; e.g. "12345 " trims to five characters
            // and keeps the button disabled.
            if (this.activity.passwdEdit.getText().toString().trim().length() > 5) {
                // Logs only on a transition, so typing past six characters does not log again.
                if (!this.activity.nextButton.isEnabled()) {
                    this.activity.logButtonState("enable");
                }
                this.activity.nextButton.setClickable(true);
                this.activity.nextButton.setEnabled(true);
                return;
            }
            if (this.activity.nextButton.isEnabled()) {
                this.activity.logButtonState("disable");
            }
            this.activity.nextButton.setClickable(false);
            this.activity.nextButton.setEnabled(false);
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
