package com.gardatec.enter;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.gardatec.sdk.helper.NetCallback;
import com.gardatec.sdk.view.LoadingDialog;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * The answer to a transfer's order (transferInfor): the pay screen opens with the order's token,
 * the confirm screen for come_from 3 or 4 as gotoPay does; a payee to be confirmed first gets the
 * payee dialog. A failure goes to the host's receiver.
 */
final class TransferInfoCallback implements NetCallback {

    final ApiInterface apiInterface;
    final LoadingDialog dialog;
    final Intent intent;
    final Context context;
    final HashMap params;
    final JSONObject extraData;
    final ResultReceiver receiver;
    final String uin;

    TransferInfoCallback(ApiInterface apiInterface, LoadingDialog dialog, Intent intent, Context context,
            HashMap params, JSONObject extraData, ResultReceiver receiver, String uin) {
        this.apiInterface = apiInterface;
        this.dialog = dialog;
        this.intent = intent;
        this.context = context;
        this.params = params;
        this.extraData = extraData;
        this.receiver = receiver;
        this.uin = uin;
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
        if (retObj == null) {
            return;
        }
        int comeFrom = extraData.optInt("ComeFrom");
        intent.putExtra("token_id", retObj.optString("token_id"));
        intent.putExtra("come_from", comeFrom);
        intent.setClassName(context, comeFrom == 3 || comeFrom == 4
                ? "com.gardatec.android.qqplugin.activity.ConfirmTransactionActivity"
                : "com.gardatec.android.qqplugin.activity.PayActivity");
        if (!apiInterface.showPayeeConfirmDialog(context, retObj.toString(), intent, receiver)) {
            context.startActivity(intent);
        }
    }

    @Override
    public void onError(String cgiPath, JSONObject errObj) {
        dismiss();
        new ReceiverCallback(apiInterface, receiver, context, uin).onError(cgiPath, errObj);
    }
}
