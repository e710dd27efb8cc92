package com.gardatec.enter;

import android.content.Context;
import android.os.ResultReceiver;

import com.gardatec.sdk.helper.ApiHelper;
import com.gardatec.sdk.helper.NetCallback;

import org.json.JSONObject;

/**
 * The answer to the QR code red packet's callback (qrcodeHbCallback): as ReceiverCallback tells
 * it, and a failure's retmsg is also shown to the user in a dialog.
 */
final class ErrorDisplayResultCallback implements NetCallback {

    final Context context;
    final ReceiverCallback forward;

    ErrorDisplayResultCallback(ApiInterface apiInterface, ResultReceiver receiver, Context context, String uin) {
        this.context = context;
        this.forward = new ReceiverCallback(apiInterface, receiver, context, uin);
    }

    @Override
    public void onSuccess(String cgiPath, JSONObject retObj) {
        forward.onSuccess(cgiPath, retObj);
    }

    @Override
    public void onError(String cgiPath, JSONObject errObj) {
        ApiHelper.showErrorDialog(context, cgiPath, errObj, 0);
        forward.onError(cgiPath, errObj);
    }
}
