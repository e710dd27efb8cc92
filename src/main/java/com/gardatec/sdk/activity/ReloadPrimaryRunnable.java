/*
 * Runnable that refreshes the activity's primary input through refreshField, so the refresh can be
 * posted or delayed.
 */
package com.gardatec.sdk.activity;

final class ReloadPrimaryRunnable implements Runnable {
    final BindBankActivity activity;

    ReloadPrimaryRunnable(BindBankActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.refreshField(activity.primaryInput);
    }
}
