/*
 * Text watcher that enables the owner's next button once the trimmed normal password reaches six
 * characters and disables it below that; only afterTextChanged does any work.
 */
package com.gardatec.android.qqplugin.pay;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class FingerPayPasswordWatcher implements TextWatcher {

    private FingerPayActivity owner;

    FingerPayPasswordWatcher(FingerPayActivity fingerPayActivity) {
        owner = fingerPayActivity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // length() > 5 means at least six characters after trimming, so spaces typed at either end
        // do not count. For example, "12345 " trims to five characters and stays disabled.
        if (owner.normalPasswdEditText.getText().toString().trim().length() > 5) {
            owner.nextButton.setClickable(true);
            owner.nextButton.setEnabled(true);
        } else {
            if (owner.nextButton.isEnabled() && owner.authLayout.getVisibility() == View.VISIBLE)
                owner.nextButton.setClickable(false);
            owner.nextButton.setEnabled(false);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

}
