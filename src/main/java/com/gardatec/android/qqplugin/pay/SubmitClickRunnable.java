/*
 * Runnable that simulates a tap on the transfer activity's next button when run.
 */
package com.gardatec.android.qqplugin.pay;

final class SubmitClickRunnable implements Runnable {

    private TransferActivity activity;

    SubmitClickRunnable(TransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.nextButton.performClick();
    }

}
