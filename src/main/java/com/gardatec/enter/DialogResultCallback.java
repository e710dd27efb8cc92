package com.gardatec.enter;

import android.content.Context;
import android.os.ResultReceiver;

import com.gardatec.sdk.helper.NetCallback;
import com.gardatec.sdk.view.LoadingDialog;

import org.json.JSONObject;

/**
 * The answer to a request sent under a loading dialog (sendHb, sendQZoneHb): the dialog goes, then
 * the host's receiver hears it as ReceiverCallback tells it.
 */
final class DialogResultCallback implements NetCallback {

    final LoadingDialog dialog;
    final ReceiverCallback forward;

    DialogResultCallback(ApiInterface apiInterface, LoadingDialog dialog, ResultReceiver receiver, Context context, String uin) {
        this.dialog = dialog;
        this.forward = new ReceiverCallback(apiInterface, receiver, context, uin);
    }

    private void dismiss() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String cgiPath, JSONObject retObj) {
        dismiss();
        forward.onSuccess(cgiPath, retObj);
    }

    @Override
    public void onError(String cgiPath, JSONObject errObj) {
        dismiss();
        forward.onError(cgiPath, errObj);
    }
}
