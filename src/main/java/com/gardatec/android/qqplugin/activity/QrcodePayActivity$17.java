/*
 * Receives request results for QrcodePayActivity, but all three handlers leave the activity
 * unchanged, including for a non-null response whose retcode is 0.
 */
package com.gardatec.android.qqplugin.activity;

import com.gardatec.android.qqplugin.pay.RequestCallback;

import org.json.JSONObject;

class QrcodePayActivity$17 implements RequestCallback {
    final QrcodePayActivity activity;

    QrcodePayActivity$17(QrcodePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBLCallbackDataEmpty(String str, int i, JSONObject jsonObject) {
    }

    @Override
    public void onBLCallbackError(String str, int i, JSONObject jsonObject) {
    }

    @Override
    public void onBLCallback(String str, int i, JSONObject jsonObject) {
        if (jsonObject != null && "0".equals(jsonObject.optString("retcode"))) {
        }
    }
}
