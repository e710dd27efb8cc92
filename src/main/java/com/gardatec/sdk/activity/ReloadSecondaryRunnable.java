/*
 * Runnable that refreshes the activity's secondary input through refreshField, so the refresh can
 * be posted or delayed.
 */
package com.gardatec.sdk.activity;

final class ReloadSecondaryRunnable implements Runnable {
    final BindBankActivity activity;

    ReloadSecondaryRunnable(BindBankActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.refreshField(activity.secondaryInput);
    }
}
