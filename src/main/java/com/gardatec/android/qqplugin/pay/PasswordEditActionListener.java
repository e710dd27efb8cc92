package com.gardatec.android.qqplugin.pay;

import android.view.KeyEvent;
import android.widget.TextView;

final class PasswordEditActionListener implements TextView.OnEditorActionListener {
    private PayActivity activity;

    PasswordEditActionListener(PayActivity payActivity) {
        this.activity = payActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Enter is always consumed, but confirm is only clicked when six or
        // more characters have been typed.
        if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            if (this.activity.passwordEdit.getText().toString().length() > 5) {
                this.activity.confirmButton.performClick();
            }
            return true;
        }
        return false;
    }
}
