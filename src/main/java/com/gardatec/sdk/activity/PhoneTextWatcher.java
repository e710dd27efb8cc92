/*
 * Watches a field that must hold exactly 3 characters and checks that the phone field holds
 * exactly 11. The confirm button is enabled when both conditions hold and is disabled otherwise.
 */
package com.gardatec.sdk.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.gardatec.sdk.util.StatReporter;

final class PhoneTextWatcher implements TextWatcher {
    final ChangePhoneNumActivity activity;

    PhoneTextWatcher(ChangePhoneNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // E.g. 3 characters with an 11-character phone enable the button, while 3 characters with
        // a 10-character phone disable it.
        if (s.length() == 3 && this.activity.phoneInput.getText().length() == 11) {
            // Here setEnabled runs only inside the state-change branches, so an event is reported
            // exactly when the button flips.
            if (!this.activity.confirmButton.isEnabled()) {
                StatReporter.report(this.activity.statContext, this.activity.statUin, this.activity.statPage, "change.phone.enable", this.activity.statChannel, this.activity.statScene, this.activity.statExtra, this.activity.statAttach);
                this.activity.confirmButton.setEnabled(true);
            }
        } else if (this.activity.confirmButton.isEnabled()) {
            StatReporter.report(this.activity.statContext, this.activity.statUin, this.activity.statPage, "change.phone.disable", this.activity.statChannel, this.activity.statScene, this.activity.statExtra, this.activity.statAttach);
            this.activity.confirmButton.setEnabled(false);
        }
    }
}
