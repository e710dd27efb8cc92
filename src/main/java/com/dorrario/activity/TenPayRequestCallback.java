package com.dorrario.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.dorrario.data.TenPayInfo;

import org.json.JSONObject;

/**
 * Gets the answer of the account screen's wallet data request (TenpayInterface.requestData
 * "dorrario"): code 0 with its retmsg JSON gives the TenPayInfo to the screen's callback, any other
 * code the failure; codes 99999 and 99998 are dropped.
 */
class TenPayRequestCallback extends ResultReceiver {
    final QvipPayAccountActivity activity;

    TenPayRequestCallback(QvipPayAccountActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
        if (resultCode == 99999 || resultCode == 99998) {
            return;
        }
        String data = resultData != null ? resultData.getString("retmsg") : null;
        if (resultCode == 0 && data != null) {
            try {
                TenPayInfo info = TenPayInfo.fromJson(new JSONObject(data));
                info.postProcess();
                this.activity.postTenPayData(this.activity.tenPayCallback, info);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.activity.postTenPayResult(this.activity.tenPayCallback, resultCode, data);
    }
}
