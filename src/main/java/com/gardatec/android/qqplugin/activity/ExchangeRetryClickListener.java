/*
 * Retry button for the exchange panel: it selects pay type 0 on the activity again and then hides
 * the panel.
 */
package com.gardatec.android.qqplugin.activity;

import android.view.View;

final class ExchangeRetryClickListener
        implements View.OnClickListener
{
    private QrcodePayActivity activity;

    ExchangeRetryClickListener(QrcodePayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        this.activity.selectPayType(0L);
        this.activity.exchangeLayout.setVisibility(View.GONE);
    }
}
