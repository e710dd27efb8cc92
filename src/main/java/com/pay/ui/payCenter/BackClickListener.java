package com.pay.ui.payCenter;

import android.view.View;

import com.pay.ui.common.APUICommonMethod;

import unnamed.PayLauncher;
import unnamed.PayState;
import unnamed.PayStatReporter;

/**
 * Header back button. It cancels the flow with error code 2, like the back key in
 * APOpenServiceWebActivity.
 */
final class BackClickListener implements android.view.View.OnClickListener
{

    BackClickListener(APOpenServiceWebActivity activity)
    {
    }

    @Override
    public void onClick(View view)
    {
    	PayStatReporter.getInstance().report("sdk.webmonthlist.back", PayState.getInstance().getResultCode());
        APUICommonMethod.enableActivityClear();
        PayLauncher.finishWithError(2, "openservice cancel");
    }
}
