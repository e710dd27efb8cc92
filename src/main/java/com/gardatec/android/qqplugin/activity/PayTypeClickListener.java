/*
 * Handles clicks for one fixed payType: each click passes it to selectPayType and then hides
 * balanceSheetLayout.
 */
package com.gardatec.android.qqplugin.activity;

import android.view.View;

class PayTypeClickListener implements View.OnClickListener {
    private final int payType;

    final QrcodePayActivity activity;

    PayTypeClickListener(QrcodePayActivity activity, int payType) {
        this.activity = activity;
        this.payType = payType;
    }

    @Override
    public void onClick(View view) {
        activity.selectPayType(this.payType);
        activity.balanceSheetLayout.setVisibility(View.GONE);
    }
}
