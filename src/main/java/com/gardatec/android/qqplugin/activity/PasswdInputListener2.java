package com.gardatec.android.qqplugin.activity;

import com.gardatec.android.qqplugin.control.OnPasswdInputListener;

final class PasswdInputListener2 implements OnPasswdInputListener {
    PasswdActivity host = null;

    PasswdInputListener2(final PasswdActivity passwdActivity) {
        this.host = passwdActivity;
    }

    @Override
    public final void onPasswdInput() {
        // Each input event schedules a length check on the host's handler 500 ms later.
        this.host.handler.postDelayed(new InputLengthChecker(this), 500L);
    }
}
