/*
 * Runnable that looks up the activity's boss_unipay_ScrollView by resource name and smoothly
 * scrolls it to a fixed vertical offset of 110 pixels, with no horizontal movement.
 */
package com.pay.ui.channel;

import android.widget.ScrollView;

import com.pay.tool.APCommMethod;

final class PayScrollRunnable implements Runnable {

    private APQCardPayActivity activity;

    PayScrollRunnable(APQCardPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ScrollView scrollView = (ScrollView) this.activity
                .findViewById(APCommMethod
                        .getId(this.activity, "boss_unipay_ScrollView"));
        scrollView.smoothScrollTo(0, 110);
    }
}
