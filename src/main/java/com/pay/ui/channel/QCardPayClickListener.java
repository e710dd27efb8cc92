/*
 * Pay-button handler for the QCard screen that records a report event tagged with the activity's
 * saveType, then starts payment through the activity's doPay.
 */
package com.pay.ui.channel;

import android.view.View;

import com.pay.tool.APDataReportManager;

final class QCardPayClickListener implements View.OnClickListener {

    private APQCardPayActivity activity;

    QCardPayClickListener(APQCardPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        APDataReportManager.getInstance().insertData("sdk.qcard.pay",
                activity.saveType);
        activity.doPay();
    }
}
