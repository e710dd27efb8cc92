/*
 * Keeps the next button in step with the plain password field's length: more than five trimmed
 * characters enable it, and fewer disable it.
 */
package com.gardatec.android.qqplugin.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class QrcodePayActivity$2 implements TextWatcher {
    final QrcodePayActivity activity;

    QrcodePayActivity$2(QrcodePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Surrounding spaces do not count, so "  abc12 " trims to five characters and keeps the
        // button off.
        if (this.activity.passwdEdit.getText().toString().trim().length() > 5) {
            // The enable trace is recorded only when the button switches from off to on.
            if (!this.activity.nextButton.isEnabled()) {
                this.activity.addTraceData("enable");
            }
            this.activity.nextButton.setClickable(true);
            this.activity.nextButton.setEnabled(true);
            return;
        }
        // The disable trace is recorded only if the button was on and the password layout is
        // visible.
        if (this.activity.nextButton.isEnabled() && this.activity.pwdLayout.getVisibility() == View.VISIBLE) {
            this.activity.addTraceData("disable");
        }
        this.activity.nextButton.setClickable(false);
        this.activity.nextButton.setEnabled(false);
    }
}
