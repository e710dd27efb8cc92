/*
 * Shows the custom keyboard for CertActivity's password field. It checks passwdEdit's focus rather
 * than the view argument and posts the work to the handler, skipping it while that handler is
 * null.
 */
package com.gardatec.sdk.activity;

import android.view.View;

final class CertFocusListener implements View.OnFocusChangeListener {
    final CertActivity activity;

    CertFocusListener(CertActivity certActivity) {
        this.activity = certActivity;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        if (this.activity.passwdEdit.isFocused() && this.activity.handler != null) {
            this.activity.handler.post(new CertFocusRunnable(this));
        }
    }
}
