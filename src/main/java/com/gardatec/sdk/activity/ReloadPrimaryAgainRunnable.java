/*
 * Runnable that runs refreshField again on the activity's primary input, so it can be posted to a
 * message queue.
 */
package com.gardatec.sdk.activity;

final class ReloadPrimaryAgainRunnable implements Runnable{
    final BindBankActivity activity;

    ReloadPrimaryAgainRunnable(BindBankActivity activity){
        this.activity = activity;
    }

    public void run() {
        activity.refreshField(activity.primaryInput);
    }
}
