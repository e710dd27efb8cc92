package com.gardatec.sdk.activity;

import android.graphics.Color;

import com.dorrario.R;

/**
 * Restores the default pay tip text and its fixed highlight color on the tip view.
 */
final class TipTextRunnable implements Runnable
{
    final PayActivity activity;

    TipTextRunnable(PayActivity owner)
    {
        super();
        activity = owner;
    }

    @Override
    public void run()
    {
        activity.tipTextView.setText(R.string.pay_tip);
        activity.tipTextView.setTextColor(Color.parseColor("#E8A741"));
    }
}
