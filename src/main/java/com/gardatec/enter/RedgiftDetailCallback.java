package com.gardatec.enter;

import android.os.Bundle;
import android.os.ResultReceiver;

import com.gardatec.sdk.helper.NetCallback;
import com.gardatec.sdk.util.BundleUtil;

import org.json.JSONObject;

/**
 * The answer to a red packet's details (redgiftDetail), for the host's receiver: 0 with the reply as "retdata", or the reply's
 * retcode (-1 when it is no number) with its retmsg.
 */
final class RedgiftDetailCallback implements NetCallback {

    final ResultReceiver receiver;

    RedgiftDetailCallback(ApiInterface apiInterface, ResultReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onSuccess(String cgiPath, JSONObject retObj) {
        if (receiver == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("retdata", retObj == null ? "" : retObj.toString());
        receiver.send(0, bundle);
    }

    @Override
    public void onError(String cgiPath, JSONObject errObj) {
        if (receiver == null) {
            return;
        }
        String retcode = errObj == null ? "" : errObj.optString("retcode");
        String retmsg = errObj == null ? "" : errObj.optString("retmsg");
        try {
            receiver.send(Integer.parseInt(retcode), BundleUtil.createMsgBundle(retmsg));
        } catch (NumberFormatException e) {
            receiver.send(-1, BundleUtil.createMsgBundle(retmsg));
        }
    }
}
