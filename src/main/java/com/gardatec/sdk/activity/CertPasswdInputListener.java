/*
 * Submits the CertActivity password once the custom password field reports input of six or more
 * characters; shorter input is ignored.
 */
package com.gardatec.sdk.activity;

import com.gardatec.sdk.view.OnPasswdInputListener;

final class CertPasswdInputListener implements OnPasswdInputListener {
    final CertActivity activity;

    CertPasswdInputListener(CertActivity certActivity) {
        this.activity = certActivity;
    }

    @Override // com.gardatec.sdk.view.OnPasswdInputListener
    public final void onPasswdInput() {
        if (this.activity.passwdEdit.getInputText().length() > 5) {
            this.activity.submitPasswd();
        }
    }
}
