/*
 * Handles the reply to an identity-check account query, either sending a result code to a
 * ResultReceiver or opening IdVerifyActivity. The first two callbacks begin by dismissing the
 * shared TenpayInterface progress dialog while its activity is live. On retcode "0", name_authing
 * 1 sends -11007 and a set low bit in authen_channel_state sends -11005. Otherwise the method
 * updates SessionCache and may store the skey, expiry and trans_seq in per-uin preferences. It
 * then reads that preference file back for qqUin and starts the activity with the stored values.
 * onBLCallbackDataEmpty runs exactly the onBLCallback path.
 */
package com.gardatec.android.qqplugin.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.gardatec.android.qqplugin.pay.RequestCallback;
import com.gardatec.android.qqplugin.request.PayHelper;
import com.gardatec.ndk.DesDecUtil;
import com.gardatec.ndk.DesEncUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class IdCardVerifyCallback implements RequestCallback {
    private ResultReceiver receiver;
    private String uin;
    private Context context;
    private String qqUin;
    private String nickName;
    private String qqSkey;
    private String qqSkeyType;

    IdCardVerifyCallback(ResultReceiver resultReceiver, String str, Context context, String str2, String str3, String str4, String str5) {
        this.receiver = resultReceiver;
        this.uin = str;
        this.context = context;
        this.qqUin = str2;
        this.nickName = str3;
        this.qqSkey = str4;
        this.qqSkeyType = str5;
    }

    @Override // com.gardatec.android.qqplugin.pay.RequestCallback
    public final void onBLCallback(String str, int i, JSONObject jSONObject) {
        // The dialog is dismissed only while pluginActivity exists and is not finishing; nulling
        // the static field makes later callbacks skip it.
        if (TenpayInterface.pluginActivity != null && !TenpayInterface.pluginActivity.isFinishing() && TenpayInterface.progressDialog != null) {
            TenpayInterface.progressDialog.dismiss();
            TenpayInterface.progressDialog = null;
        }
        // A null reply or a nonzero retcode sends nothing, though the dialog is already gone.
        if (jSONObject != null && "0".equals(jSONObject.optString("retcode"))) {
            if (jSONObject.optInt("name_authing") == 1) {
                Bundle bundle = new Bundle();
                JSONObject jSONObject2 = new JSONObject();
                try {
                    // A JSONException here is swallowed, and the bundle then holds "{}".
                    jSONObject2.putOpt("err_msg", jSONObject.optString("name_authing_comment"));
                } catch (JSONException e) {
                }
                bundle.putString("retmsg", jSONObject2.toString());
                this.receiver.send(-11007, bundle);
            } else if ((jSONObject.optInt("authen_channel_state") & 1) > 0) {
                Bundle bundle2 = new Bundle();
                JSONObject jSONObject3 = new JSONObject();
                try {
                    jSONObject3.putOpt("err_msg", "您已成功完成身份验证，无需重复验证。");
                } catch (JSONException e2) {
                }
                bundle2.putString("retmsg", jSONObject3.toString());
                this.receiver.send(-11005, bundle2);
            } else {
                // user_attr is read as an int here, while AccountInfoCallback forwards it as a
                // string.
                int optInt = jSONObject.optInt("user_attr");
                SessionCache.getInstance().update(this.uin, jSONObject, System.currentTimeMillis());
                String optString = jSONObject.optString("skey");
                if (!TextUtils.isEmpty(optString)) {
                    int optInt2 = jSONObject.optInt("trans_seq");
                    int optInt3 = jSONObject.optInt("skey_expire");
                    if (optInt3 != 0) {
                        // Seconds are converted to ms as in AccountInfoCallback, so skey_expire
                        // 3600 gives now plus 3,600,000.
                        long currentTimeMillis = System.currentTimeMillis() + (optInt3 * 1000L);
                        SharedPreferences.Editor edit = this.context.getSharedPreferences("qb_tenpay_hb_" + this.uin, 0).edit();
                        edit.putLong("skey_expire_time", currentTimeMillis);
                        edit.putInt("trans_seq", optInt2);
                        DesEncUtil desEncUtil = new DesEncUtil(this.context);
                        // The key string is uin plus device id; the read below builds it the same
                        // way from qqUin.
                        desEncUtil.a(this.uin + PayHelper.getDeviceId2(this.context), optString);
                        edit.putString("skey", desEncUtil.a());
                        edit.commit();
                    }
                }
                Intent intent = new Intent();
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("uin", this.qqUin);
                intent.putExtra("nick_name", this.nickName);
                intent.putExtra("receiver", this.receiver);
                intent.putExtra("qq_skey", this.qqSkey);
                intent.putExtra("qq_skey_type", this.qqSkeyType);
                // This reads the file for qqUin, not uin, so the values just committed appear here
                // only when the two are equal. Because commit has already returned, a read of the
                // same file sees them.
                SharedPreferences sharedPreferences = this.context.getSharedPreferences("qb_tenpay_hb_" + this.qqUin, 0);
                // The defaults of 0 for expiry time and trans_seq apply when nothing has been
                // stored.
                long j = sharedPreferences.getLong("skey_expire_time", 0L);
                String string = sharedPreferences.getString("skey", "");
                DesDecUtil desDecUtil = new DesDecUtil(this.context);
                desDecUtil.a(this.qqUin + PayHelper.getDeviceId2(this.context), string);
                String skey = desDecUtil.a();
                intent.putExtra("skey", skey);
                intent.putExtra("user_attr", optInt);
                intent.putExtra("trans_seq_wallet", sharedPreferences.getInt("trans_seq", 0));
                intent.putExtra("skey_expire_time", j);
                intent.putExtra("from_out", true);
                // prossesId is the launch time in ms, so each launch carries its own stamp.
                intent.putExtra("prossesId", System.currentTimeMillis());
                intent.setClassName(this.context, "com.gardatec.android.qqplugin.activity.IdVerifyActivity");
                this.context.startActivity(intent);
            }
        }
    }

    /**
     * After dismissing the loading dialog, this uses the same retcode mapping as
     * TransPushCallback, with -100 for a non-numeric retcode.
     */
    @Override // com.gardatec.android.qqplugin.pay.RequestCallback
    public final void onBLCallbackError(String str, int i, JSONObject jSONObject) {
        if (TenpayInterface.pluginActivity != null && !TenpayInterface.pluginActivity.isFinishing() && TenpayInterface.progressDialog != null) {
            TenpayInterface.progressDialog.dismiss();
            TenpayInterface.progressDialog = null;
        }
        // Unlike onBLCallback, this method requires a non-null reply.
        String optString = jSONObject.optString("retcode");
        String optString2 = jSONObject.optString("retmsg");
        // clearSkeyCache gets the raw retcode string for this uin before any parsing.
        TenpayInterface.clearSkeyCache(this.context, optString, this.uin);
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

    @Override // com.gardatec.android.qqplugin.pay.RequestCallback
    public final void onBLCallbackDataEmpty(String str, int i, JSONObject jSONObject) {
        onBLCallback(str, i, jSONObject);
    }
}
