/*
 * Handles the close tap on the express-pay screen: it logs the close with the pay mode, overwrites
 * the stored express channel with an empty value, then asks the activity to show its exit dialog.
 */
package com.pay.ui.payExpress;

import com.pay.tool.APDataInterface;

import android.view.View;

import com.pay.tool.APDataReportManager;

final class CloseClickListener implements android.view.View.OnClickListener {

    final APPayExpressActivity activity;

    CloseClickListener(APPayExpressActivity activity) {
    	this.activity = activity;
    }

    public void onClick(View view) {
        APDataReportManager.getInstance().insertData("sdk.payexpress.close", activity.payMode);
        APDataInterface.singleton().setPayExpress("");
        activity.showExitDialog();
    }
}
