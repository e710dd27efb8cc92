/*
 * On cancel, reports "sdk.accountinput.cancel" tagged with reportPrefix. It then signals the pay
 * error callback with code 2 and an empty message, and closes the screen.
 */
package com.pay.ui.saveAccount;

import android.view.View;

import com.pay.tool.APCommMethod;
import com.pay.tool.APDataReportManager;

final class CancelClickListener implements View.OnClickListener {

    private APSaveAccountActivity activity;

    CancelClickListener(APSaveAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        APDataReportManager.getInstance().insertData("sdk.accountinput.cancel", activity.saveType, null, activity.reportPrefix, null);
        APCommMethod.payErrorCallBack(2, "");
        activity.finish();
    }
}
