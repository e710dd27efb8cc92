/*
 * Runs on CertActivity's handler to show the custom keyboard and bind its key input to the
 * password field.
 */
package com.gardatec.sdk.activity;

import android.view.View;

final class CertFocusRunnable implements Runnable {
    final CertFocusListener parent;

    CertFocusRunnable(CertFocusListener certFocusListener) {
        this.parent = certFocusListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.parent.activity.keyboardView.setVisibility(View.VISIBLE);
        this.parent.activity.keyboardView.setInputEditText(this.parent.activity.passwdEdit);
    }
}
