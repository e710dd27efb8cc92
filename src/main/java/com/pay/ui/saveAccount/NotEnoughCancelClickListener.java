package com.pay.ui.saveAccount;

import android.view.View;

import app.pay.PayManager;

import unnamed.DataReportManager;
import unnamed.ReportParams;
import unnamed.UiCommonMethod;

/**
 * Cancel on the not-enough-balance page: reports the cancel, puts back the pay kind, the amount,
 * the open url and auth code the page saved, and closes it (as the back key does there).
 */
final class NotEnoughCancelClickListener implements View.OnClickListener {

    final APSaveAccountActivity activity;

    NotEnoughCancelClickListener(APSaveAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DataReportManager.getInstance().addRecordWithExtra("sdk.accountinput.cancel", activity.saveType, null, activity.reportPrefix, null);
        ReportParams.getInstance().setAmount(PayManager.getInstance().payStatus);
        ReportParams.getInstance().setSandboxUrl(activity.saveNumber);
        ReportParams.getInstance().setOpenUrl(PayManager.getInstance().lastParam);
        ReportParams.getInstance().setAuthCode(PayManager.getInstance().pendingParam);
        UiCommonMethod.closeActivity(activity);
    }
}
