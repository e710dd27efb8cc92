/*
 * Turns the reply to an account request into a result for a ResultReceiver. onFailure passes the
 * reply to handleResult, which acts only when retcode is "0". That path updates SessionCache for
 * this uin and queues an AccountRefreshTask on TaskPool. It then copies a fixed set of fields into
 * a new JSON string, and may store the skey, its expiry time and trans_seq in per-uin
 * SharedPreferences. onSuccess passes the raw retcode to TenpayInterface.handleErrorCode, then
 * forwards the retcode with retmsg wrapped as err_msg. The context and refreshKey fields are
 * package-visible because AccountRefreshTask reads them.
 */
package com.gardatec.android.qqplugin.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.gardatec.android.qqplugin.cache.TaskPool;
import com.gardatec.android.qqplugin.request.PayCallback;
import com.gardatec.android.qqplugin.request.PayHelper;
import com.gardatec.ndk.DesEncUtil;

import org.json.JSONObject;

final class AccountInfoCallback implements PayCallback {
    private ResultReceiver receiver;
    private String uin;
    final Context context;
    /**
     * AccountRefreshTask passes this value unchanged to AccountRefresher.refresh; this class never
     * reads it.
     */
    final String refreshKey;

    final void handleResult(String str, int i, JSONObject jSONObject) {
        // A null reply or any retcode other than "0" falls through without a send, so the receiver
        // gets nothing from this path.
        if (jSONObject != null && "0".equals(jSONObject.optString("retcode"))) {
            SessionCache.getInstance().update(this.uin, jSONObject, System.currentTimeMillis());
            // The task is queued before the try block, so it is already queued even if building
            // the reply below throws.
            TaskPool.getInstance().execute(new AccountRefreshTask(this, jSONObject));
            try {
                Bundle bundle = new Bundle();
                // Only the listed keys reach the receiver. Missing string keys become "" through
                // optString. A missing bind_banks or ctpay_param is null, and put with null
                // removes the key, so it is left out.
                JSONObject jSONObject2 = new JSONObject();
                jSONObject2.put("user_attr", jSONObject.optString("user_attr"));
                jSONObject2.put("balance", jSONObject.optString("balance"));
                jSONObject2.put("bind_banks", jSONObject.optJSONArray("bind_banks"));
                jSONObject2.put("ctpay_param", jSONObject.optJSONObject("ctpay_param"));
                jSONObject2.put("bind_ad_flag", jSONObject.optString("bind_ad_flag"));
                jSONObject2.put("bind_ad_url", jSONObject.optString("bind_ad_url"));
                jSONObject2.put("bind_ad_title", jSONObject.optString("bind_ad_title"));
                jSONObject2.put("freeze_state", jSONObject.optString("freeze_state"));
                jSONObject2.put("freeze_info", jSONObject.optString("freeze_info"));
                jSONObject2.put("unfreeze_url", jSONObject.optString("unfreeze_url"));
                jSONObject2.put("if_open_charge", jSONObject.optString("if_open_charge"));
                jSONObject2.put("balance_title", jSONObject.optString("balance_title"));
                jSONObject2.put("balance_url", jSONObject.optString("balance_url"));
                jSONObject2.put("guide_link", jSONObject.optString("guide_link"));
                jSONObject2.put("guide_text", jSONObject.optString("guide_text"));
                String optString = jSONObject.optString("skey");
                if (!TextUtils.isEmpty(optString)) {
                    int optInt = jSONObject.optInt("trans_seq");
                    int optInt2 = jSONObject.optInt("skey_expire");
                    // When skey_expire is 0 or absent, nothing is persisted, so trans_seq and skey
                    // are not written either.
                    if (optInt2 != 0) {
                        // skey_expire is in seconds, so 7200 gives now plus 7,200,000 ms. The
                        // 1000L factor makes the product a long, so large values do not overflow
                        // int.
                        long currentTimeMillis = System.currentTimeMillis() + (optInt2 * 1000L);
                        // The file name is per uin, and IdCardVerifyCallback uses the same name
                        // pattern and keys.
                        SharedPreferences.Editor edit = this.context.getSharedPreferences("qb_tenpay_hb_" + this.uin, 0).edit();
                        edit.putLong("skey_expire_time", currentTimeMillis);
                        edit.putInt("trans_seq", optInt);
                        DesEncUtil desEncUtil = new DesEncUtil(this.context);
                        // The key is uin plus device id, and IdCardVerifyCallback decrypts with the
                        // same concatenation.
                        desEncUtil.a(this.uin + PayHelper.getDeviceId2(this.context), optString);
                        edit.putString("skey", desEncUtil.a());
                        // commit writes synchronously, so the values are stored before the
                        // receiver is notified.
                        edit.commit();
                    }
                }
                bundle.putString("retmsg", jSONObject2.toString());
                this.receiver.send(0, bundle);
            } catch (Exception e) {
                // Any exception while building the reply or storing the skey is reported as -100
                // with no bundle.
                this.receiver.send(-100, null);
            }
        }
    }

    AccountInfoCallback(String str, Context context, String str2, ResultReceiver resultReceiver) {
        this.uin = str;
        this.context = context;
        this.refreshKey = str2;
        this.receiver = resultReceiver;
    }

    @Override // com.gardatec.android.qqplugin.request.PayCallback
    public final void onFailure(String str, int i, JSONObject jSONObject) {
        handleResult(str, i, jSONObject);
    }

    @Override // com.gardatec.android.qqplugin.request.PayCallback
    public final void onSuccess(String str, int i, JSONObject jSONObject) {
        // Unlike handleResult, this path always notifies the receiver. It sends the parsed
        // retcode, or -100 when retcode is absent or not an integer: optString gives "", which
        // parseInt rejects.
        String optString = jSONObject.optString("retcode");
        String optString2 = jSONObject.optString("retmsg");
        // handleErrorCode gets the raw string before parsing, so it also sees non-numeric codes.
        TenpayInterface.handleErrorCode(this.context, optString, this.uin);
        try {
            int parseInt = Integer.parseInt(optString);
            Bundle bundle = new Bundle();
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.putOpt("err_msg", optString2);
            bundle.putString("retmsg", jSONObject2.toString());
            this.receiver.send(parseInt, bundle);
        } catch (Exception e) {
            this.receiver.send(-100, null);
        }
    }
}
