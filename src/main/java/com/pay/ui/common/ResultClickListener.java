/*
 * Opens the QQ pay page with the current product name when the view is tapped.
 */
package com.pay.ui.common;

import android.view.View;

import unnamed.PayState;
import unnamed.TenpayCaller;

final class ResultClickListener implements View.OnClickListener {

    final APResultActivity resultActivity;

    ResultClickListener(APResultActivity activity) {
        resultActivity = activity;
    }

    @Override
    public void onClick(View view) {
        TenpayCaller.openQqPayUrl(resultActivity, PayState.getInstance().getProductName());
    }
}
