/*
 * Runnable that, when run, calls FingerPayActivity.access$3100 on the owner it was built with.
 */
package com.gardatec.android.qqplugin.pay;

final class RefreshRunnable implements java.lang.Runnable {

    private FingerPayActivity owner;

    RefreshRunnable(FingerPayActivity fingerPayActivity) {
        owner = fingerPayActivity;
    }

    @Override
    public final void run() {
        FingerPayActivity.access$3100(owner);
    }

}
