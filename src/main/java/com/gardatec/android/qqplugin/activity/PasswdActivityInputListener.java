/*
 * Each password input on PasswdActivity schedules an InputLengthChecker on the activity's handler
 * 500 ms later. Pending checks are not removed, so fast typing queues one check per input.
 */
package com.gardatec.android.qqplugin.activity;

import com.gardatec.android.qqplugin.control.OnPasswdInputListener;

final class PasswdActivityInputListener implements OnPasswdInputListener {
    PasswdActivity host = null;

    PasswdActivityInputListener(final PasswdActivity passwdActivity) {
        this.host = passwdActivity;
    }

    @Override
    public final void onPasswdInput() {
        this.host.handler.postDelayed(new InputLengthChecker(this), 500L);
    }
}
