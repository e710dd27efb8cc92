/*
 * Hooks password input on the account activity: each input event posts an
 * ActivateAccountCheckRunnable to the activity's main handler, run 500 ms later.
 */
package com.gardatec.sdk.activity;

import com.gardatec.sdk.view.OnPasswdInputListener;

final class ActivateAccountInputListener implements OnPasswdInputListener {
    final ActivateTenpayAccount account;

    ActivateAccountInputListener(ActivateTenpayAccount account) {
        this.account = account;
    }

    @Override
    public void onPasswdInput() {
        this.account.mainHandler.postDelayed(new ActivateAccountCheckRunnable(this), 500);
    }
}
