/*
 * Turns a hardware Enter key into a pay-button click once more than five characters are typed.
 * Enter is consumed either way.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.KeyEvent;
import android.widget.TextView;

final class InputEditorActionListener implements TextView.OnEditorActionListener {
    private PayActivity activity;

    InputEditorActionListener(PayActivity payActivity) {
        this.activity = payActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // For IME action buttons keyEvent is null, so those actions return false and get default
        // handling.
        if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            if (this.activity.getInputText().length() > 5) {
                this.activity.payButton.performClick();
            }
            return true;
        }
        return false;
    }
}
