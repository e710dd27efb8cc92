/*
 * Handles the back control on the open-service web page. It reports the current amount, enables
 * activity clearing and sends the pay error callback with code 2.
 */
package com.pay.ui.payCenter;

import android.view.View;

import com.pay.ui.common.APUICommonMethod;

import com.pay.tool.APCommMethod;
import unnamed.ReportParams;
import com.pay.tool.APDataReportManager;

final class BackClickListener implements android.view.View.OnClickListener
{

    /**
     * The activity argument is not kept; onClick works only through singletons and static helpers.
     */
    BackClickListener(APOpenServiceWebActivity activity)
    {
    }

    @Override
    public void onClick(View view)
    {
    	APDataReportManager.getInstance().insertData("sdk.webmonthlist.back", ReportParams.getInstance().getAmount());
        APUICommonMethod.enableActivityClear();
        APCommMethod.payErrorCallBack(2, "openservice cancel");
    }
}
