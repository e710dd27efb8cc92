package com.pay.ui.common;

import android.view.View;

import com.pay.AndroidPay;
import com.pay.tool.APCommMethod;
import com.pay.tool.APDataInterface;
import com.pay.tool.APDataReportManager;

final class ResultBackClickListener implements View.OnClickListener
{

    ResultBackClickListener(final APResultActivity context)
    {
        this.activity = context;
    }

    private APResultActivity activity;

    @Override
    public final void onClick(View v)
    {
        // Channels 1 and 2 log their channel info string; any other channel logs its number.
        if (activity.payChannel == 1 || activity.payChannel == 2)
        {
            APDataReportManager.getInstance().insertData("sdk.succ.back", activity.saveType, null,
                    activity.payChannelInfo, null);
        }
        else
        {
            APDataReportManager.getInstance().insertData("sdk.succ.back", activity.saveType, null,
                    String.valueOf(activity.payChannel), null);
        }
        activity.finish();
        // Called right after finish so the exit uses these slide animations.
        activity.overridePendingTransition(
                APCommMethod.getAnimId(activity, "boss_unipay_anim_in_from_bottom"),
                APCommMethod.getAnimId(activity, "boss_unipay_anim_out_to_bottom"));
        APUICommonMethod.popActivity();
        if (APDataInterface.singleton().getSaveType() == AndroidPay.singleton().originalSaveType)
        {
            // Channels 0, 11 and 4 pass 0 as the last argument and the rest pass -1; for example,
            // channel 6 gives paySuccCallBack(6, 0, -1).
            if (activity.payChannel == 0 || activity.payChannel == 11 || activity.payChannel == 4)
                APCommMethod.paySuccCallBack(activity.payChannel, 0, 0);
            else
                APCommMethod.paySuccCallBack(activity.payChannel, 0, -1);

        }
        else
        {
            // A changed save type ends the flow as error code 2 with the message "cancel".
            APCommMethod.payErrorCallBack(2, "cancel");
        }
    }
}
