/*
 * Builds and sends the first pay-gate request as request 0 under AnClassHolder.className, like
 * PayRequestTask, but it can add touch-ID fields and an h5_url. It chooses a login or cached skey,
 * writes requestJson, and may write transSeq on PayActivity. A JSONException anywhere in the build
 * stops the send.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.Intent;
import android.text.TextUtils;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import com.gardatec.android.qqplugin.request.AnClassHolder;

final class TouchPayRequestTask implements Runnable {
    private PayActivity activity;
    private Intent intent;

    TouchPayRequestTask(PayActivity payActivity, Intent intent) {
        this.activity = payActivity;
        this.intent = intent;
    }

    @Override
    public final void run() {
        String optString;
        this.activity.requestJson = null;
        try {
            this.activity.requestJson = new JSONObject();
            this.activity.requestJson.put("uin", this.activity.uin);
            this.activity.requestJson.put("token_id", this.activity.tokenId);
            // prepareSkey comes first because the branch below reads cachedSkey and
            // skeyExpireTime.
            this.activity.prepareSkey();
            // The login skey goes with a new trans_seq from 0 to 15; for example, nextInt -37
            // gives 37 % 16 = 5. Otherwise the cached skey is sent with skey_type "0" and the
            // transSeq saved with it.
            if (TextUtils.isEmpty(this.activity.cachedSkey) || this.activity.skeyExpireTime == 0) {
                this.activity.requestJson.put("skey", this.activity.skey);
                this.activity.requestJson.putOpt("skey_type", this.activity.skeyType);
                this.activity.transSeq = Math.abs(new Random().nextInt()) % 16;
            } else {
                this.activity.requestJson.put("skey", this.activity.cachedSkey);
                this.activity.requestJson.putOpt("skey_type", "0");
            }
            this.activity.requestJson.put("trans_seq", this.activity.transSeq);
            this.activity.requestJson.put("come_from", this.activity.comeFrom);
            this.activity.requestJson.put("app_info", this.intent.getStringExtra("app_info"));
            // touchid_flag 1 and cn are added only when touchIdState is nonzero and touchIdCn is
            // non-null; otherwise neither key is sent.
            if (!(this.activity.touchIdState == 0 || this.activity.touchIdCn == null)) {
                this.activity.requestJson.put("touchid_flag", 1);
                this.activity.requestJson.put("cn", this.activity.touchIdCn);
            }
            try {
                // Reads extra_data from the activity's own intent, not the intent passed in.
                // Missing, empty or unparsable extra_data yields null, and then no h5_url key is
                // added.
                String stringExtra = this.activity.getIntent().getStringExtra("extra_data");
                optString = !TextUtils.isEmpty(stringExtra) ? new JSONObject(stringExtra).optString("h5_url") : null;
            } catch (Exception e) {
                e.printStackTrace();
                optString = null;
            }
            if (!TextUtils.isEmpty(optString)) {
                this.activity.requestJson.put("h5_url", optString);
            }
            // Reached only if every put succeeded; a JSONException is printed and nothing is sent.
            this.activity.sendRequest(0, this.activity.requestJson, AnClassHolder.className);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }
}
