package com.pay.ui.channel;

import android.view.View;

/** The close button of the no-balance page. */
final class NoBalanceCloseListener implements View.OnClickListener {
    private final APWebNoBalanceActivity activity;

    NoBalanceCloseListener(APWebNoBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeActivity();
    }
}
