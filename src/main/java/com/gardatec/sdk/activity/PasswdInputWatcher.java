/*
 * Reacts to each change of BusinessPayActivity's custom password field by reporting per-key
 * statistics, and submits the password when verify mode is 0.
 */
package com.gardatec.sdk.activity;

import com.gardatec.sdk.util.StatReporter;
import com.gardatec.sdk.view.OnPasswdInputListener;

final class PasswdInputWatcher implements OnPasswdInputListener {
    final BusinessPayActivity activity;

    PasswdInputWatcher(BusinessPayActivity businessPayActivity) {
        this.activity = businessPayActivity;
    }

    @Override // com.gardatec.sdk.view.OnPasswdInputListener
    public final void onPasswdInput() {
        int length = this.activity.passwdEdit.getInputText().length();
        // A key report such as "303" is sent only when the length grew, e.g. from 2 to 3, and the
        // report list holds six entries; deletions send nothing.
        if (this.activity.keyReportList != null && this.activity.keyReportList.size() == 6 && length >= 1 && length <= 6 && this.activity.lastInputLength < length) {
            this.activity.reportKeyInput("30" + length);
        }
        // submit as soon as the full password is entered
        if (length > 5 && this.activity.verifyMode == 0) {
            StatReporter.markPasswdComplete();
            this.activity.submitPasswd();
        }
        // Stored last so the next call compares against this length.
        this.activity.lastInputLength = length;
    }
}
