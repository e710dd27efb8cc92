package com.gardatec.android.qqplugin.pay;

import android.view.View;

/**
 * 点击后显示提示
 */
final class ShowViewClickListener2 implements View.OnClickListener
{
    private RealNameActivity host;

    ShowViewClickListener2(RealNameActivity host)
    {
        this.host = host;
    }
    /**
     * Reveals the tip view on any click; this listener never hides it.
     */
    public final void onClick(View v)
    {
        host.tipView.setVisibility(View.VISIBLE);
    }
}
