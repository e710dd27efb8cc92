/*
 * Click handler bound to one item index of a DepositActivity. It checks the static
 * DepositActivity.expanded flag and calls the static expandItem for that index when the flag is
 * true, or collapseItem otherwise.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;

final class ToggleClickListener
    implements View.OnClickListener
{
    private DepositActivity owner;
    private int index;

    ToggleClickListener(DepositActivity depositActivity, int index)
    {
        owner = depositActivity;
        this.index = index;
    }

    @Override
    public final void onClick(View view)
    {
        if(DepositActivity.expanded)
        {
            DepositActivity.expandItem(owner, index);
            return;
        } else
        {
            DepositActivity.collapseItem(owner, index);
            return;
        }
    }
}
