/*
 * Re-runs tiggleCtPay with the stored pay-gate response, but only while PayActivity.isBlocked()
 * returns false.
 */
package com.gardatec.android.qqplugin.pay;

final class PayResultRetryRunnable implements Runnable {
    private PayActivity activity;

    PayResultRetryRunnable(PayActivity payActivity) {
        this.activity = payActivity;
    }

    @Override
    public final void run() {
        if (!this.activity.isBlocked()) {
            this.activity.tiggleCtPay(this.activity.payGateObj);
        }
    }
}
