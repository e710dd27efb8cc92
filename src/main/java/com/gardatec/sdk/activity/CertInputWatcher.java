/*
 * Gates CertActivity's two confirm buttons on input length after each edit. The password confirm
 * button needs more than five characters from getPasswd, and the SMS confirm button needs at least
 * six characters of code. Only the visible layout is checked, and the password layout is checked
 * first if both are visible.
 */
package com.gardatec.sdk.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class CertInputWatcher implements TextWatcher {
    final CertActivity activity;

    CertInputWatcher(CertActivity certActivity) {
        this.activity = certActivity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        if (this.activity.passwdLayout.getVisibility() == View.VISIBLE) {
            // Buttons are touched only when their enabled state must change, so repeated edits on
            // the same side of the threshold do nothing.
            if (this.activity.getPasswd().length() <= 5) {
                if (this.activity.confirmButton.isEnabled()) {
                    this.activity.confirmButton.setClickable(false);
                    this.activity.confirmButton.setEnabled(false);
                    return;
                }
                return;
            }
            if (!this.activity.confirmButton.isEnabled()) {
                this.activity.confirmButton.setEnabled(true);
                this.activity.confirmButton.setClickable(true);
            }
        } else if (this.activity.smsLayout.getVisibility() == View.VISIBLE) {
            // The SMS code is not trimmed, so "12345 " counts as six characters and enables the
            // SMS button.
            if (this.activity.smsCodeEdit.getText().toString().length() < 6) {
                if (this.activity.smsConfirmButton.isEnabled()) {
                    this.activity.smsConfirmButton.setClickable(false);
                    this.activity.smsConfirmButton.setEnabled(false);
                    return;
                }
                return;
            }
            if (!this.activity.smsConfirmButton.isEnabled()) {
                this.activity.smsConfirmButton.setClickable(true);
                this.activity.smsConfirmButton.setEnabled(true);
            }
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
