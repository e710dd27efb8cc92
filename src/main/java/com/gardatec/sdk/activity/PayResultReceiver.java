/*
 * Receives the pay outcome for the confirm activity and branches on the result code. Positive
 * codes go unchanged to the activity's own result receiver. Code 0 means success and ends the
 * activity with a JSON result. Negative codes show the message as a toast, except -1, which stays
 * silent.
 */
package com.gardatec.sdk.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DialogUtils;

final class PayResultReceiver extends ResultReceiver {

    public PayResultReceiver(HbConfirmActivity hbConfirmActivity, Handler handler) {
        super(handler);
        activity = hbConfirmActivity;
    }

    protected void onReceiveResult(int resultCode, Bundle bundle) {
        if (resultCode > 0) {
            if (activity.resultReceiver != null)
                activity.resultReceiver.send(resultCode, bundle);
        } else
        if (resultCode == 0) {
            int j;
            try {
                // type is recvType minus one, so "2" gives 1. A non-numeric recvType falls back to
                // 0.
                j = Integer.parseInt(activity.recvType) - 1;
            }
            catch (Exception exception) {
                exception.printStackTrace();
                j = 0;
            }
            JSONObject jsonobject = new JSONObject();
            try {
                jsonobject.put("uin", activity.recvUin);
                jsonobject.put("type", j);
                activity.returnResult(0, jsonobject.toString());
            }
            catch (JSONException jsonexception) {
                jsonexception.printStackTrace();
            }
            // retCode and retMsg are reset before finishing.
            activity.retCode = 0;
            activity.retMsg = "";
            activity.finish();
        } else {
            String s = "error";
            // Without a bundle the toast text is "error".
            if (bundle != null)
                s = bundle.getString("retmsg");
            if (resultCode != -1)
                DialogUtils.showToastWithGravity(activity.context, s, 1);
        }
    }

    final HbConfirmActivity activity;
}
