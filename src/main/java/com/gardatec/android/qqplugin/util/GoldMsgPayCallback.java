/*
 * Handles the reply to a gold-msg payment request for a ResultReceiver. onFailure goes to
 * handleResult. With retcode "0", a reentry reply (is_reentry 1) reports 0 with listid at once.
 * Otherwise PayActivity opens with the session keys, listid and token_id, so the flow continues
 * there. onSuccess hands a returl whose host is goldmsg_pay to TenpayInterface.handleGoldMsgPay
 * with the flag false and ignores other hosts. Without a returl, it sends the parsed retcode
 * tagged with gold_msg_nopass and the new price.
 */
package com.gardatec.android.qqplugin.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.tencent.mobileqq.pluginsdk.PluginService;
import com.gardatec.android.qqplugin.activity.PayActivity;
import com.gardatec.android.qqplugin.request.PayCallback;

import java.util.HashMap;

import org.json.JSONObject;

final class GoldMsgPayCallback implements PayCallback {
    private HashMap<String, String> params;
    private Context context;
    private ResultReceiver receiver;
    private String newPrice;
    private PluginService pluginService;

    final void handleResult(String handlerName, int requestCode, JSONObject response) {
        if (response != null) {
            String retcode = response.optString("retcode");
            // optInt gives 0 when is_reentry is missing, so such a reply takes the PayActivity
            // path.
            int isReentry = response.optInt("is_reentry");
            if ("0".equals(retcode)) {
                if (isReentry == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("listid", response.optString("listid"));
                    bundle.putBoolean("gold_msg_nopass", true);
                    bundle.putString("newprice", this.newPrice);
                    // The bundle carries the same three keys that
                    // GoldMsgChangeCallback.handleResult sends.
                    this.receiver.send(0, bundle);
                    return;
                }
                Intent intent = new Intent(this.context, PayActivity.class);
                intent.putExtra("qq_skey", this.params.get("skey"));
                intent.putExtra("qq_skey_type", this.params.get("skey_type"));
                intent.putExtra("uin", this.params.get("uin"));
                // No result is sent from this callback on this path; the receiver is handed to
                // PayActivity inside the intent.
                intent.putExtra("receiver", this.receiver);
                intent.putExtra("gold_msg_listid", response.optString("listid"));
                // token_id comes straight from the reply body here, whereas GoldMsgChangeCallback
                // takes it from the returl query.
                intent.putExtra("token_id", response.optString("token_id"));
                intent.putExtra("newprice", this.newPrice);
                if (this.pluginService != null) {
                    // FLAG_ACTIVITY_NEW_TASK is set only for the plugin
                    // proxy path; the direct start below uses context as given.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.pluginService.openActivity(intent, "cooperation.dorrario.plugin.DorraRioPluginProxyActivity", PayActivity.class.getName(), true);
                    return;
                }
                this.context.startActivity(intent);
            }
        }
    }

    GoldMsgPayCallback(String newPrice, ResultReceiver receiver, Context context, HashMap<String, String> params, PluginService pluginService) {
        this.newPrice = newPrice;
        this.receiver = receiver;
        this.context = context;
        this.params = params;
        this.pluginService = pluginService;
    }

    @Override // com.gardatec.android.qqplugin.request.PayCallback
    public final void onFailure(String handlerName, int requestCode, JSONObject response) {
        handleResult(handlerName, requestCode, response);
    }

    @Override // com.gardatec.android.qqplugin.request.PayCallback
    public final void onSuccess(String handlerName, int requestCode, JSONObject response) {
        String retcode = response.optString("retcode");
        String retmsg = response.optString("retmsg");
        String returl = response.optString("returl");
        if (!TextUtils.isEmpty(returl)) {
            Uri returlUri = Uri.parse(returl);
            // Any other host returns without notifying the receiver.
            if (returlUri.getHost().equals("goldmsg_pay")) {
                TenpayInterface.handleGoldMsgPay(this.context, response, this.params, returlUri, this.receiver, this.pluginService, false);
                return;
            }
            return;
        }
        // Reached only when returl is empty. A missing or non-numeric retcode throws
        // NumberFormatException here, and nothing catches it.
        int code = Integer.parseInt(retcode);
        Bundle bundle = new Bundle();
        bundle.putString("retmsg", retmsg);
        bundle.putBoolean("gold_msg_nopass", true);
        bundle.putString("newprice", this.newPrice);
        this.receiver.send(code, bundle);
    }
}
