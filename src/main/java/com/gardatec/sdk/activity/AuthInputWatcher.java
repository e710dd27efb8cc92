package com.gardatec.sdk.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class AuthInputWatcher implements TextWatcher {

    AuthInputWatcher(QrcodePayActivity activity) {
        this.activity = activity;
    }

    private final QrcodePayActivity activity;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads inputEdit, not s; more than 5 characters after trimming enables confirm, e.g.
        // "123456" does, " 12345 " does not.
        if (activity.inputEdit.getText().toString().trim().length() > 5) {
            // "enable" is reported only on the switch from disabled, not on every edit.
            if (!activity.confirmButton.isEnabled()) {
                activity.reportEvent("enable");
            }
            activity.confirmButton.setClickable(true);
            activity.confirmButton.setEnabled(true);
        } else {
            // "disable" is reported only on the switch from enabled, and only while authView is
            // visible.
            if (activity.confirmButton.isEnabled() && activity.authView.getVisibility() == View.VISIBLE) {
                activity.reportEvent("disable");
            }
            activity.confirmButton.setClickable(false);
            activity.confirmButton.setEnabled(false);
        }
    }
}
