/*
 * Refreshes the verification picture on tap: it records a report with the amount and channel,
 * clears the typed code, then asks the activity for a new picture.
 */
package com.pay.ui.common;

import android.view.View;

import unnamed.ReportParams;
import com.pay.tool.APDataReportManager;

final class VerifyCodeRefreshListener implements View.OnClickListener {

    final APPayVerifyCodeActivity activity;

    VerifyCodeRefreshListener(APPayVerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        APDataReportManager.getInstance().insertData("sdk.vc.picchange", ReportParams.getInstance().getAmount(), null, String.valueOf(this.activity.channel), null);
        // The input is cleared before the refresh, so an old code is never left against a new
        // picture.
        this.activity.verifyCodeInput.setText("");
        this.activity.refreshVerifyCode();
    }
}
