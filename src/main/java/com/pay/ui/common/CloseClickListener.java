package com.pay.ui.common;

import android.view.View;

/**
 * Listener whose only action is closing the owning result activity.
 */
final class CloseClickListener implements View.OnClickListener
{

    CloseClickListener(final APInternalResultActivity context)
    {
        this.activity = context;
    }

    private APInternalResultActivity activity;

    @Override
    public final void onClick(View v)
    {
        activity.close();
    }
}
