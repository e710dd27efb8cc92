package com.pay.ui.common;

import android.content.Intent;
import android.view.View;

import com.pay.AndroidPay;
import com.pay.account.APBalanceSaveSuccActivity;
import com.pay.tool.APCommMethod;
import com.pay.tool.APDataInterface;
import com.pay.tool.APDataReportManager;

final class ResultContinueClickListener implements View.OnClickListener
{

    ResultContinueClickListener(final APResultActivity context)
    {
        this.activity = context;
    }

    private APResultActivity activity;

    @Override
    public final void onClick(View v)
    {
        // Channels 1 and 2 log their channel info string; others log the channel number.
        if (activity.payChannel == 1 || activity.payChannel == 2)
        {
            APDataReportManager.getInstance().insertData("sdk.succ.continue", activity.saveType, null,
                    activity.payChannelInfo, null);
        }
        else
        {
            APDataReportManager.getInstance().insertData("sdk.succ.continue", activity.saveType, null,
                    String.valueOf(activity.payChannel), null);
        }
        // Compares the global save type with the original one; on a mismatch, no response info is
        // written.
        if (APDataInterface.singleton().getSaveType() == AndroidPay.singleton().originalSaveType)
        {
            // Same channel split as the back button: 0, 11 and 4 pass 0 as the fourth argument,
            // others -1; for example, channel 5 gives updatePayResponseInfo(0, 5, 0, -1, "", "").
            if (activity.payChannel == 0 || activity.payChannel == 11 || activity.payChannel == 4)
                APCommMethod.updatePayResponseInfo(0, activity.payChannel, 0, 0, "", "");
            else
                APCommMethod.updatePayResponseInfo(0, activity.payChannel, 0, -1, "", "");

        }
        // This uses the activity's own saveType, not the global one checked above; on this path
        // the current screen is neither finished nor popped.
        if (activity.saveType == 3 || activity.saveType == 2)
        {
            Intent intent3 = new Intent();
            intent3.setClass(activity, APBalanceSaveSuccActivity.class);
            activity.startActivity(intent3);
            activity.overridePendingTransition(
                    APCommMethod.getAnimId(activity, "boss_unipay_anim_in_from_right"),
                    APCommMethod.getAnimId(activity, "boss_unipay_anim_out_to_left"));
        }

        else
        {
            // Every other save type pops this screen and restarts the save flow through saveAgain.
            APUICommonMethod.popActivity();
            AndroidPay.singleton().saveAgain();
        }
    }
}
