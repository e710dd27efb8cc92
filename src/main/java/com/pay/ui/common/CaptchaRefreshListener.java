package com.pay.ui.common;

import android.view.View;

import com.pay.tool.APDataInterface;
import com.pay.tool.APDataReportManager;

final class CaptchaRefreshListener implements View.OnClickListener
{

    CaptchaRefreshListener(APPayVerifyCodeActivity act)
    {
        this.activity = act;
    }

    private APPayVerifyCodeActivity activity;

    public final void onClick(View v)
    {
        APDataReportManager.getInstance().insertData("sdk.vc.picchange",
                APDataInterface.singleton().getSaveType(), null, String.valueOf(activity.reportValue), null);
        // The old entry belonged to the previous image, so it is cleared before the refresh.
        activity.vcEditText.setText("");
        activity.refreshCaptcha();
    }

}
