/*
 * Keeps the next button of whichever input panel is showing enabled only while that panel's input
 * holds more than five characters, and reports each switch. Only one panel is handled per call:
 * panelOne is checked first, so if both are visible panelTwo's button is left alone.
 */
package com.gardatec.android.qqplugin.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class ButtonEnableWatcher implements TextWatcher {

    private BindCardActivity activity;

    ButtonEnableWatcher(BindCardActivity activity) {
        this.activity = activity;
    }

    public final void afterTextChanged(Editable s) {
        if (this.activity.panelOne.getVisibility() == View.VISIBLE) {
            // trim() drops leading and trailing spaces first, so "  1234567 " counts as 7 and "
            // 12" as 2; six characters is the smallest length that enables the button.
            if (this.activity.inputOne.getText().toString().trim().length() > 5) {
                // The enabled state is read before it is set, so "enable" is reported only on a
                // change from disabled, not on every keystroke.
                if (!this.activity.nextOneButton.isEnabled()) {
                    this.activity.report("enable");
                }
                this.activity.nextOneButton.setClickable(true);
                this.activity.nextOneButton.setEnabled(true);
            } else {
                if (this.activity.nextOneButton.isEnabled()) {
                    this.activity.report("disable");
                }
                this.activity.nextOneButton.setClickable(false);
                this.activity.nextOneButton.setEnabled(false);
            }
        } else if (this.activity.panelTwo.getVisibility() == View.VISIBLE) {
            if (this.activity.inputTwo.getText().toString().trim().length() > 5) {
                if (!this.activity.nextTwoButton.isEnabled()) {
                    this.activity.report("enable");
                }
                this.activity.nextTwoButton.setClickable(true);
                this.activity.nextTwoButton.setEnabled(true);
            } else {
                if (this.activity.nextTwoButton.isEnabled()) {
                    this.activity.report("disable");
                }
                this.activity.nextTwoButton.setClickable(false);
                this.activity.nextTwoButton.setEnabled(false);
            }
        }
    }

    /**
     * Only afterTextChanged does work; these two callbacks exist because TextWatcher requires
     * them.
     */
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
