/*
 * Shows the activity's custom keyboard and points it at passwordInput whenever a focus change
 * leaves passwordInput focused.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;

final class PasswordFocusChangeListener implements View.OnFocusChangeListener {
    private PayActivity activity;

    PasswordFocusChangeListener(PayActivity payActivity) {
        this.activity = payActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Checks passwordInput rather than the view argument, and losing focus never hides the
        // keyboard here.
        if (this.activity.passwordInput.isFocused()) {
            this.activity.keyboard.setVisibility(View.VISIBLE);
            this.activity.keyboard.setInputEditText(this.activity.passwordInput);
        }
    }
}
