/*
 * Retry action that makes the PayChooseActivity load the payUrl captured at construction again, so
 * every retry reuses the same URL.
 */
package com.gardatec.android.qqplugin.pay;

import com.gardatec.android.qqplugin.dialog.OnRetryListener;

final class PayStepCallback
    implements OnRetryListener
{
    private PayChooseActivity activity;
    private String payUrl;

    PayStepCallback(PayChooseActivity activity, String payUrl)
    {
        this.activity = activity;
        this.payUrl = payUrl;
    }

    @Override
    public final void onRetry()
    {
        activity.loadPayUrl(payUrl);
    }
}
