/*
 * Runnable that refreshes the activity's extra input field through refreshField, so the refresh
 * can be posted to a queue.
 */
package com.gardatec.sdk.activity;

final class ReloadExtraRunnable implements Runnable {
    final BindBankActivity activity;

    ReloadExtraRunnable(BindBankActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.refreshField(activity.extraInput);
    }
}
