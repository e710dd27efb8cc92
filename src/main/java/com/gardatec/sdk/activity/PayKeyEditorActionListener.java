/*
 * Lets Enter on the BusinessPayActivity password field call submitPasswd directly once six or more
 * characters are present.
 */
package com.gardatec.sdk.activity;

import android.view.KeyEvent;
import android.widget.TextView;

final class PayKeyEditorActionListener implements TextView.OnEditorActionListener {
    final BusinessPayActivity activity;

    PayKeyEditorActionListener(BusinessPayActivity businessPayActivity) {
        this.activity = businessPayActivity;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Enter is always consumed but submits only with six or more characters.
        if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            if (this.activity.getPasswd().length() > 5) {
                this.activity.submitPasswd();
                return true;
            }
            return true;
        }
        // Null events and other keys return false so the editor's default action handling still
        // runs.
        return false;
    }
}
