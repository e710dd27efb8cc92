/*
 * Reports the outcome of a gold-msg close request to a ResultReceiver, with a toast on the main
 * thread either way. onFailure shows the close-succeeded string, clears the local gold_scene for
 * this uin and sends 0. onSuccess shows the close-failed string and sends -1 with the server
 * retmsg.
 */
package com.gardatec.android.qqplugin.util;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.tencent.mobileqq.R;
import com.gardatec.android.qqplugin.request.PayCallback;

import org.json.JSONObject;

final class CloseGoldMsgCallback implements PayCallback {
    private ResultReceiver receiver;
    private Context context;
    private String uin;

    CloseGoldMsgCallback(Context context, String uin, ResultReceiver receiver) {
        this.context = context;
        this.uin = uin;
        this.receiver = receiver;
    }

    @Override // com.gardatec.android.qqplugin.request.PayCallback
    public final void onFailure(String handlerName, int requestCode, JSONObject response) {
        TenpayInterface.showToastOnMain(this.context, this.context.getString(R.string.qb_tenpay_goldmsg_close_succ));
        Utils.clearScene(this.context, this.uin, "gold_scene");
        Bundle bundle = new Bundle();
        bundle.putString("retmsg", "关闭成功,并清除调本地scene");
        // This retmsg is a fixed plain string, not an err_msg JSON wrapper.
        this.receiver.send(0, bundle);
    }

    @Override // com.gardatec.android.qqplugin.request.PayCallback
    public final void onSuccess(String handlerName, int requestCode, JSONObject response) {
        TenpayInterface.showToastOnMain(this.context, this.context.getString(R.string.qb_tenpay_goldmsg_close_fail));
        response.optString("retcode");
        String retmsg = response.optString("retmsg");
        try {
            Bundle bundle = new Bundle();
            // retmsg is passed as raw server text, not wrapped in err_msg JSON the way
            // AccountInfoCallback does it.
            bundle.putString("retmsg", retmsg);
            this.receiver.send(-1, bundle);
        } catch (Exception e) {
            this.receiver.send(-100, null);
        }
    }
}
