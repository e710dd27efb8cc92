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

/**
 * Handles the change request result. It adds a gmChangeToPass branch that opens
 * ErrorDialogActivity before going on to PayActivity.
 */
final class GoldMsgChangeCallback implements PayCallback {
    private ResultReceiver receiver;
    private Context context;
    private HashMap<String, String> params;
    private String uin;
    private PluginService pluginService;
    private String newPrice;

    /**
     * Reports code 0 with the listid only for a non-null body whose retcode is "0". Otherwise
     * nothing is sent.
     */
    final void handleResult(String str, int i, JSONObject jSONObject) {
        if (jSONObject != null && "0".equals(jSONObject.optString("retcode"))) {
            Bundle bundle = new Bundle();
            bundle.putString("listid", jSONObject.optString("listid"));
            bundle.putBoolean("gold_msg_nopass", true);
            bundle.putString("newprice", this.newPrice);
            this.receiver.send(0, bundle);
        }
    }

    GoldMsgChangeCallback(String str, ResultReceiver resultReceiver, Context context, HashMap<String, String> hashMap, String str2, PluginService pluginService) {
        this.newPrice = str;
        this.receiver = resultReceiver;
        this.context = context;
        this.params = hashMap;
        this.uin = str2;
        this.pluginService = pluginService;
    }

    @Override // com.gardatec.android.qqplugin.request.PayCallback
    public final void onFailure(String str, int i, JSONObject jSONObject) {
        handleResult(str, i, jSONObject);
    }

    @Override // com.gardatec.android.qqplugin.request.PayCallback
    public final void onSuccess(String str, int i, JSONObject jSONObject) {
        String optString = jSONObject.optString("retcode");
        String optString2 = jSONObject.optString("retmsg");
        String optString3 = jSONObject.optString("returl");
        if (!TextUtils.isEmpty(optString3)) {
            Uri parse = Uri.parse(optString3);
            String host = parse.getHost();
            if (host.equals("gmChangeToPass")) {
                Intent intent2 = new Intent(this.context, ErrorDialogActivity.class);
                intent2.putExtra("qq_skey", this.params.get("skey"));
                intent2.putExtra("qq_skey_type", this.params.get("skey_type"));
                // token_id comes from the returl query here, not from the JSON body as in
                // GoldMsgPayCallback.
                intent2.putExtra("token_id", parse.getQueryParameter("token_id"));
                intent2.putExtra("uin", this.params.get("uin"));
                intent2.putExtra("receiver", this.receiver);
                intent2.putExtra("gold_msg_listid", jSONObject.optString("listid"));
                // toActivity names PayActivity by simple name, and the full response travels as
                // errorData.
                intent2.putExtra("toActivity", PayActivity.class.getSimpleName());
                intent2.putExtra("errorData", jSONObject.toString());
                intent2.putExtra("newprice", this.newPrice);
                String queryParameter = parse.getQueryParameter("cert_invalid");
                String queryParameter2 = parse.getQueryParameter("gm_nopass_invalid");
                // cert_invalid wins: if both flags are "1", only the cert branch runs and
                // gold_scene is kept. Local cleanup happens before the dialog is opened.
                if ("1".equals(queryParameter) || "1".equals(queryParameter2)) {
                    if ("1".equals(queryParameter)) {
                        String certId = Utils.getCertId(this.context, this.uin);
                        CertUtil certUtil = CertUtil.a(this.context);
                        certUtil.c(certId);
                    } else {
                        Utils.clearScene(this.context, this.uin, "gold_scene");
                    }
                }
                if (this.pluginService != null) {
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.pluginService.openActivity(intent2, "cooperation.dorrario.plugin.DorraRioPluginProxyActivity", ErrorDialogActivity.class.getName(), true);
                    return;
                }
                this.context.startActivity(intent2);
            } else if (host.equals("goldmsg_pay")) {
                // Same delegate as the pay callback, but with the last flag true. Hosts other than
                // these two send nothing.
                TenpayInterface.handleGoldMsgPay(this.context, jSONObject, this.params, parse, this.receiver, this.pluginService, true);
            }
        } else {
            // Same precondition as the pay callback: retcode must parse as an int, and no catch
            // surrounds it.
            int parseInt = Integer.parseInt(optString);
            Bundle bundle = new Bundle();
            bundle.putString("retmsg", optString2);
            bundle.putBoolean("gold_msg_nopass", true);
            bundle.putString("newprice", this.newPrice);
            this.receiver.send(parseInt, bundle);
        }
    }
}
