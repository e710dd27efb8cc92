package com.pay.ui.common;

import android.view.View;

import com.pay.http.APNetworkManager;
import com.pay.tool.APDataInterface;
import com.pay.tool.APDataReportManager;

final class PayResultCheckListener implements View.OnClickListener
{

    PayResultCheckListener(final APInternalResultActivity context)
    {
        this.activity = context;
    }

    private APInternalResultActivity activity;

    @Override
    public final void onClick(View v)
    {
        // Both branches report channel "6" in the event, whatever the actual channel.
        if (activity.payChannel == 6 && activity.saveType == 4)
        {
            APDataReportManager.getInstance().insertData("sdk.delay.iknow", activity.saveType,
                    APDataInterface.singleton().getTokenId(), "6", null);
            activity.close();
        }
        else
        {
            APUICommonMethod.showWaitDialog(activity, "正在查询支付结果");
            APDataReportManager.getInstance().insertData("sdk.delay.check", activity.saveType,
                    APDataInterface.singleton().getTokenId(), "6", null);
            // Channel 6 queries by the HF order ID, and channel 5 by the telephone order ID; other
            // channels start no query here.
            if (activity.payChannel == 6)
            {
                APNetworkManager.getInstance().queryHFStatus(APDataInterface.singleton().getHfOrderID(),
                        activity.queryObserver);
            }
            else if (activity.payChannel == 5)
            {
                APNetworkManager.getInstance().queryMcardStatus(
                        APDataInterface.singleton().getTelOrderID(), activity.queryObserver);
            }
        }
    }

}
