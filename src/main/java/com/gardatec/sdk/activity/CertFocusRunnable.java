package com.gardatec.sdk.activity;

final class CertFocusRunnable implements Runnable {
    final CertFocusListener parent;

    CertFocusRunnable(CertFocusListener certFocusListener) {
        this.parent = certFocusListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Shows the keyboard and binds it to passwdEdit on the handler's thread.
        this.parent.activity.keyboardView.setVisibility(0);
        this.parent.activity.keyboardView.setInputEditText(this.parent.activity.passwdEdit);
    }
}
