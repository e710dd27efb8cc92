/*
 * Handles the reply to a gold-msg change request and reports to a ResultReceiver, tagging results
 * with gold_msg_nopass and the new price. onFailure goes to handleResult, which sends 0 with
 * listid only when retcode is "0". onSuccess branches on returl. Host gmChangeToPass opens
 * ErrorDialogActivity with the session keys and the reply, after acting on cert_invalid or
 * gm_nopass_invalid. Host goldmsg_pay hands off to TenpayInterface.handleGoldMsgPay with the flag
 * true. An empty returl sends the parsed retcode. The activity opens through PluginService when
 * one was given; otherwise it starts directly from context.
 */
package com.gardatec.android.qqplugin.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.tencent.mobileqq.pluginsdk.PluginService;
import com.gardatec.android.qqplugin.pay.ErrorDialogActivity;
import com.gardatec.android.qqplugin.activity.PayActivity;
import com.gardatec.android.qqplugin.request.PayCallback;
import com.gardatec.ndk.CertUtil;

import java.util.HashMap;

import org.json.JSONObject;

final class GoldMsgChangeCallback implements PayCallback {
    private ResultReceiver receiver;
    private Context context;
    private HashMap<String, String> params;
    private String uin;
    private PluginService pluginService;
    private String newPrice;

    final void handleResult(String handlerName, int requestCode, JSONObject response) {
        // With a null reply or a nonzero retcode, nothing is sent.
        if (response != null && "0".equals(response.optString("retcode"))) {
            Bundle bundle = new Bundle();
            bundle.putString("listid", response.optString("listid"));
            bundle.putBoolean("gold_msg_nopass", true);
            bundle.putString("newprice", this.newPrice);
            this.receiver.send(0, bundle);
        }
    }

    GoldMsgChangeCallback(String newPrice, ResultReceiver receiver, Context context, HashMap<String, String> params, String uin, PluginService pluginService) {
        this.newPrice = newPrice;
        this.receiver = receiver;
        this.context = context;
        this.params = params;
        this.uin = uin;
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
        // A non-empty returl takes priority over retcode; retcode is forwarded only when returl is
        // empty.
        if (!TextUtils.isEmpty(returl)) {
            Uri returlUri = Uri.parse(returl);
            String host = returlUri.getHost();
            // Any host other than the two checked here leaves the receiver without a result from
            // this callback.
            if (host.equals("gmChangeToPass")) {
                Intent intent = new Intent(this.context, ErrorDialogActivity.class);
                intent.putExtra("qq_skey", this.params.get("skey"));
                intent.putExtra("qq_skey_type", this.params.get("skey_type"));
                intent.putExtra("token_id", returlUri.getQueryParameter("token_id"));
                // The uin extra comes from params, while the cert and scene lookups below use the
                // uin field.
                intent.putExtra("uin", this.params.get("uin"));
                intent.putExtra("receiver", this.receiver);
                intent.putExtra("gold_msg_listid", response.optString("listid"));
                intent.putExtra("toActivity", PayActivity.class.getSimpleName());
                // errorData carries the whole reply as a JSON string, and toActivity carries the
                // simple class name of PayActivity.
                intent.putExtra("errorData", response.toString());
                intent.putExtra("newprice", this.newPrice);
                String certInvalid = returlUri.getQueryParameter("cert_invalid");
                String gmNopassInvalid = returlUri.getQueryParameter("gm_nopass_invalid");
                // cert_invalid wins: when both flags are "1", only the cert branch runs and
                // gold_scene is kept.
                if ("1".equals(certInvalid) || "1".equals(gmNopassInvalid)) {
                    if ("1".equals(certInvalid)) {
                        // The stored cert id for this uin is passed to CertUtil's c method.
                        String certId = Utils.getCertId(this.context, this.uin);
                        CertUtil certUtil = CertUtil.a(this.context);
                        certUtil.c(certId);
                    } else {
                        Utils.clearScene(this.context, this.uin, "gold_scene");
                    }
                }
                // With a PluginService, the activity opens through the named proxy activity and
                // the method returns, so startActivity below is skipped.
                if (this.pluginService != null) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.pluginService.openActivity(intent, "cooperation.dorrario.plugin.DorraRioPluginProxyActivity", ErrorDialogActivity.class.getName(), true);
                    return;
                }
                this.context.startActivity(intent);
            } else if (host.equals("goldmsg_pay")) {
                // The trailing true differs from GoldMsgPayCallback, which passes false for the
                // same hand-off.
                TenpayInterface.handleGoldMsgPay(this.context, response, this.params, returlUri, this.receiver, this.pluginService, true);
            }
        } else {
            // An empty or non-numeric retcode makes parseInt throw NumberFormatException here,
            // outside any try, so no result is sent.
            int code = Integer.parseInt(retcode);
            Bundle bundle = new Bundle();
            bundle.putString("retmsg", retmsg);
            bundle.putBoolean("gold_msg_nopass", true);
            bundle.putString("newprice", this.newPrice);
            this.receiver.send(code, bundle);
        }
    }
}
