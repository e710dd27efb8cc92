/*
 * Watches a field whose text must be exactly 3 characters long and checks that the date field
 * holds exactly 5. The confirm button is enabled only while both conditions hold and is disabled
 * otherwise.
 */
package com.gardatec.sdk.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.gardatec.sdk.util.StatReporter;

final class DateTextWatcher implements TextWatcher {
    final ChangeValidDateActivity activity;

    DateTextWatcher(ChangeValidDateActivity activity) {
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
        // Checked after each edit of the watched text; e.g. 3 characters here with a 5-character
        // date enable the button, while 2 or 4 characters disable it.
        if (s.length() == 3 && this.activity.dateInput.getText().length() == 5) {
            // Enable and disable events are reported only when the button state actually changes,
            // but setEnabled is still called on every edit.
            if (!this.activity.confirmButton.isEnabled()) {
                StatReporter.report(this.activity.statContext, this.activity.statUin, this.activity.statPage, "change.date.enable", this.activity.statChannel, this.activity.statScene, this.activity.statExtra, this.activity.statAttach);
            }
            this.activity.confirmButton.setEnabled(true);
            return;
        }
        if (this.activity.confirmButton.isEnabled()) {
            StatReporter.report(this.activity.statContext, this.activity.statUin, this.activity.statPage, "change.date.disable", this.activity.statChannel, this.activity.statScene, this.activity.statExtra, this.activity.statAttach);
        }
        this.activity.confirmButton.setEnabled(false);
    }
}
