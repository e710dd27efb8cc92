/*
 * Handles the pay button on the card-input screen by recording a report event tagged with the
 * activity's saveType, then starting payment through the activity's doPay.
 */
package com.pay.ui.channel;

import android.view.View;

import com.pay.tool.APDataReportManager;

final class CardInputPayClickListener implements View.OnClickListener {

    private APMCardInputActivity activity;

    CardInputPayClickListener(APMCardInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        APDataReportManager.getInstance().insertData("sdk.pcardinput.pay",
                activity.saveType, null, "5", null);
        activity.doPay();
    }
}
