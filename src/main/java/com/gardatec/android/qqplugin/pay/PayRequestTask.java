/*
 * Builds the first pay-gate request from PayActivity's login data and sends it as request 0 under
 * AnClassHolder.className. It chooses between the login skey with a fresh random trans_seq and a
 * cached skey with the stored transSeq. The JSON is kept in activity.requestJson;
 * PayResultCallback's case 0 handles that same action name with type 0.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.Intent;
import android.text.TextUtils;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import com.gardatec.android.qqplugin.request.AnClassHolder;

final class PayRequestTask implements Runnable {
    private PayActivity activity;
    private Intent intent;

    PayRequestTask(PayActivity payActivity, Intent intent) {
        this.activity = payActivity;
        this.intent = intent;
    }

    @Override
    public final void run() {
        this.activity.requestJson = null;
        try {
            this.activity.requestJson = new JSONObject();
            this.activity.requestJson.put("uin", this.activity.uin);
            this.activity.requestJson.put("token_id", this.activity.tokenId);
            // prepareSkey runs first because the check below reads cachedSkey and skeyExpireTime.
            this.activity.prepareSkey();
            // The login skey is used when no cached skey exists or no expiry is known. trans_seq
            // is then 0 to 15: for example, nextInt -37 gives abs 37, and 37 % 16 = 5.
            // Integer.MIN_VALUE stays negative under abs, but it is divisible by 16 and so gives
            // 0.
            if (TextUtils.isEmpty(this.activity.cachedSkey) || this.activity.skeyExpireTime == 0) {
                this.activity.requestJson.put("skey", this.activity.skey);
                this.activity.requestJson.putOpt("skey_type", this.activity.skeyType);
                this.activity.transSeq = Math.abs(new Random().nextInt()) % 16;
            } else {
                // A cached skey is sent with skey_type "0" and reuses the transSeq saved alongside
                // it.
                this.activity.requestJson.put("skey", this.activity.cachedSkey);
                this.activity.requestJson.putOpt("skey_type", "0");
            }
            this.activity.requestJson.put("trans_seq", this.activity.transSeq);
            this.activity.requestJson.put("come_from", this.activity.comeFrom);
            this.activity.requestJson.put("app_info", this.intent.getStringExtra("app_info"));
            this.activity.sendRequest(0, this.activity.requestJson, AnClassHolder.className);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
