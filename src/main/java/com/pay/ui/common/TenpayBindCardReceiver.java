package com.pay.ui.common;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.dorrario.qres.MR;

import com.pay.tool.APLog;
import com.pay.tool.APCommMethod;

/**
 * Receives the result of a bank card binding flow through a ResultReceiver. Every result code is
 * logged; code 0 shows a success toast and reports through the error callback with code 0, and
 * other codes end after the log.
 */
final class TenpayBindCardReceiver extends ResultReceiver {

    final APResultActivity activity;

    TenpayBindCardReceiver(APResultActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        APLog.logInfo("Call Tenpay APResultActivity", "TenpayBindCardCallback resultCode = " + resultCode);
        // 99999 and 99998 return early with no action.
        if (resultCode == 99999) {
            return;
        }

        if (resultCode == 99998) {
            return;
        }

        // Codes other than 0, 99999 and 99998 also end here without any action.
        if (resultCode == 0) {
            try {
                APUICommonMethod.showToastWithIcon(this.activity, "绑定银行卡成功", MR.drawable.toast_success, true);
                APCommMethod.payErrorCallBack(0, "绑定银行卡成功");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
