package com.gardatec.sdk.activity;

import android.view.View;

/**
 * Forwards clicks to the activity's onActionClick handler.
 */
final class ActionClickListener implements View.OnClickListener
{

    final QQTransferActivity activity;

    ActionClickListener(QQTransferActivity owner)
    {
        super();
        activity = owner;
    }

    @Override
    public void onClick(View view)
    {
        activity.onActionClick();
    }
}
