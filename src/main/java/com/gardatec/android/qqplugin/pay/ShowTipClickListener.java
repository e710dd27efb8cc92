/*
 * Click listener that sets the real-name activity's tip view to visible; repeated clicks change
 * nothing further.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;

/**
 * 点击后显示提示
 */
final class ShowTipClickListener implements View.OnClickListener
{
    private RealNameActivity host;

    ShowTipClickListener(RealNameActivity host)
    {
        this.host = host;
    }
    public final void onClick(View v)
    {
        host.tipView.setVisibility(View.VISIBLE);
    }
}
