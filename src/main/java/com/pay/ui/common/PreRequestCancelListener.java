package com.pay.ui.common;

import android.content.DialogInterface;

import com.pay.AndroidPay;
import com.pay.http.APNetworkManager;
import com.pay.tool.APCommMethod;
import com.pay.tool.APLog;

final class PreRequestCancelListener implements DialogInterface.OnCancelListener
{

    public void onCancel(DialogInterface dialog)
    {
        APNetworkManager.cancelPreRequest();
        // Once the UI has launched, no error callback is sent from here.
        if (!AndroidPay.singleton().isUILaunched)
        {
            APLog.i("APCommonMethod", "progressdialog onCancel");
            APCommMethod.payErrorCallBack(2, "");
        }
    }
}
