/*
 * Forwards each password-input event to FingerPayActivity's handler as a PasswdInputTask instead
 * of doing the work inside the callback.
 */
package com.gardatec.android.qqplugin.activity;

import com.gardatec.android.qqplugin.control.OnPasswdInputListener;

final class PasswdInputCallback implements OnPasswdInputListener {
     /**
      * Package-private so PasswdInputTask can reach the activity through this callback.
      */
     FingerPayActivity owner;

    PasswdInputCallback(FingerPayActivity activity) {
        owner = activity;
    }

    @Override
    public final void onInput() {
        owner.handler.post(new PasswdInputTask(this));
    }
}
