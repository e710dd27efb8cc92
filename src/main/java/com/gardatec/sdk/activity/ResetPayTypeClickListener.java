package com.gardatec.sdk.activity;

import android.view.View;

final class ResetPayTypeClickListener implements View.OnClickListener {

    private final QrcodePayActivity activity;

    ResetPayTypeClickListener(QrcodePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each click resets the pay type to 0 and hides the tips.
        activity.selectPayType(0L);
        activity.tipsLayout.setVisibility(View.GONE);
    }
}
