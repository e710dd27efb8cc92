/*
 * Lets the Enter key submit the CertActivity password by simulating a tap on the confirm button,
 * so the button's own click handling runs.
 */
package com.gardatec.sdk.activity;

import android.view.KeyEvent;
import android.widget.TextView;

final class CertEditorActionListener implements TextView.OnEditorActionListener {
    final CertActivity activity;

    CertEditorActionListener(CertActivity certActivity) {
        this.activity = certActivity;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Enter is consumed even when the password is too short; null events and other keys return
        // false so default handling proceeds.
        if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            if (this.activity.getPasswd().length() > 5) {
                this.activity.confirmButton.performClick();
            }
            return true;
        }
        return false;
    }
}
