package com.gardatec.android.qqplugin.activity;

import android.view.View;

final class RetryClickListener3
        implements View.OnClickListener
{
    private QrcodePayActivity activity;

    RetryClickListener3(QrcodePayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        // Pay type 0 is selected first, then the exchange layout is hidden.
        this.activity.selectPayType(0L);
        this.activity.exchangeLayout.setVisibility(View.GONE);
    }
}
