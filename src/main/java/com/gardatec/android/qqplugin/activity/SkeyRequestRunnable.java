/*
 * Builds PayActivity3's shared requestParams for the type-0 CardActions command and sends it. It
 * calls checkCachedSkey first. It then uses either the cached skey, with skey_type "0" and the
 * current transSeq, or, when there is no usable cache, the login skey and its type with a new
 * random transSeq.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.gardatec.android.qqplugin.hongbao.CardActions;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

final class SkeyRequestRunnable implements Runnable {
    private PayActivity3 activity;
    private final Intent intent;

    SkeyRequestRunnable(final PayActivity3 payActivity, final Intent data) {
        this.activity = payActivity;
        this.intent = data;
    }

    @Override
    public final void run() {
        // requestParams lives on the activity and is replaced on each run, so the last run's
        // request is what stays there.
        this.activity.requestParams = null;
        try {
            this.activity.requestParams = new JSONObject();
            this.activity.requestParams.put("uin", this.activity.uin);
            this.activity.requestParams.put("token_id", this.activity.tokenId);
            this.activity.checkCachedSkey();
            if (TextUtils.isEmpty(this.activity.cachedSkey) || this.activity.cachedSkeyTime == 0L) {
                this.activity.requestParams.put("skey", this.activity.skey);
                this.activity.requestParams.putOpt("skey_type", this.activity.skeyType);
                final Random random = new Random();
                // Always 0 to 15. Even Math.abs(Integer.MIN_VALUE), which stays negative, gives 0
                // because that value is a multiple of 16.
                this.activity.transSeq = Math.abs(random.nextInt()) % 16;
            } else {
                this.activity.requestParams.put("skey", this.activity.cachedSkey);
                this.activity.requestParams.putOpt("skey_type", "0");
            }
            this.activity.requestParams.put("trans_seq", this.activity.transSeq);
            this.activity.requestParams.put("come_from", this.activity.comeFrom);
            // app_info comes from the Intent given to this runnable, not the activity's own
            // intent.
            this.activity.requestParams.put("app_info", this.intent.getStringExtra("app_info"));
            this.activity.sendRequest(0, this.activity.requestParams, CardActions.CMD_NAME);
        } catch (final JSONException e) {
            e.printStackTrace();
        }
    }
}
