/*
 * Runnable that, when run, triggers the real-name activity's delayed action for the owner of the
 * holder's form.
 */
package com.gardatec.android.qqplugin.pay;

final class DelayedActionRunnable implements Runnable {

    private PasswordTextWatcher4 holder;

    DelayedActionRunnable(PasswordTextWatcher4 holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        RealNameActivity.performDelayedAction(this.holder.form.owner);
    }

}
