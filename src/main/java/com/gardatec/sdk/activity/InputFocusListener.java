/*
 * When the watched view gains focus, shows BusinessPayActivity's custom keyboard and points it at
 * the password field; losing focus does nothing, so the keyboard stays as it was.
 */
package com.gardatec.sdk.activity;

import android.view.View;

final class InputFocusListener implements View.OnFocusChangeListener {
    final BusinessPayActivity activity;

    InputFocusListener(BusinessPayActivity businessPayActivity) {
        this.activity = businessPayActivity;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.activity.keyboardView.setVisibility(View.VISIBLE);
            this.activity.keyboardView.setInputEditText(this.activity.passwdEdit);
        }
    }
}
