/*
 * Drives the step buttons of ChangePassActivity from text length. After each edit it picks the
 * first visible layout among current password, card and new password. It enables that layout's
 * button once the trimmed input passes its threshold and disables it otherwise. Only transitions
 * are logged through logButtonState, but setEnabled and setClickable are applied on every edit.
 */
package com.gardatec.sdk.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class ChangePassInputWatcher implements TextWatcher {
    final ChangePassActivity activity;

    ChangePassInputWatcher(ChangePassActivity changePassActivity) {
        this.activity = changePassActivity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        if (this.activity.passwdLayout.getVisibility() == View.VISIBLE) {
            // The current password needs six or more trimmed characters: "123456" enables the
            // button, while "12345" disables it.
            if (this.activity.passwdEdit.getText().toString().trim().length() > 5) {
                // The log call is skipped when the button is already enabled, so only transitions
                // are recorded.
                if (!this.activity.passwdButton.isEnabled()) {
                    this.activity.logButtonState("enable");
                }
                this.activity.passwdButton.setClickable(true);
                this.activity.passwdButton.setEnabled(true);
                return;
            }
            if (this.activity.passwdButton.isEnabled()) {
                this.activity.logButtonState("disable");
            }
            this.activity.passwdButton.setClickable(false);
            this.activity.passwdButton.setEnabled(false);
        } else if (this.activity.cardLayout.getVisibility() == View.VISIBLE) {
            // A card number needs at least eleven trimmed characters; ten digits keep the button
            // disabled.
            if (this.activity.cardEdit.getText().toString().trim().length() > 10) {
                if (!this.activity.cardButton.isEnabled()) {
                    this.activity.logButtonState("enable");
                }
                this.activity.cardButton.setClickable(true);
                this.activity.cardButton.setEnabled(true);
                return;
            }
            if (this.activity.cardButton.isEnabled()) {
                this.activity.logButtonState("disable");
            }
            this.activity.cardButton.setClickable(false);
            this.activity.cardButton.setEnabled(false);
        } else if (this.activity.newPasswdLayout.getVisibility() == View.VISIBLE) {
            // The new password uses the same six-character rule as the current one.
            if (this.activity.newPasswdEdit.getText().toString().trim().length() > 5) {
                if (!this.activity.newPasswdButton.isEnabled()) {
                    this.activity.logButtonState("enable");
                }
                this.activity.newPasswdButton.setClickable(true);
                this.activity.newPasswdButton.setEnabled(true);
                return;
            }
            if (this.activity.newPasswdButton.isEnabled()) {
                this.activity.logButtonState("disable");
            }
            this.activity.newPasswdButton.setClickable(false);
            this.activity.newPasswdButton.setEnabled(false);
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
