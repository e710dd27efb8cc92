/*
 * Keeps the confirm button's enabled and clickable state in step with the length of the typed
 * password while the auth layout is visible. NoPassVerifyActivity attaches it to the normal
 * password field only.
 */
package com.gardatec.android.qqplugin.pay;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class PasswdTextWatcher implements TextWatcher {
    private NoPassVerifyActivity activity;

    PasswdTextWatcher(NoPassVerifyActivity activity) {
        this.activity = activity;
    }

    public final void afterTextChanged(Editable s) {
        // While the auth layout is not visible, the button is left as it is.
        if (activity.authLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        // More than 5 characters enables the button. For example, 5 characters keep or make it
        // disabled, and 6 enable it. Each branch changes the button only when its state differs.
        if (activity.getInputText().length() > 5) {
            if (!activity.confirmButton.isEnabled()) {
                activity.confirmButton.setEnabled(true);
                activity.confirmButton.setClickable(true);
            }
        } else {
            if (activity.confirmButton.isEnabled()) {
                activity.confirmButton.setClickable(false);
                activity.confirmButton.setEnabled(false);
            }
        }
    }

    public final void beforeTextChanged(CharSequence s, int start, int count,
                                        int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
    }
}
