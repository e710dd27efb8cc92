/*
 * Builds PayActivity3's shared requestParams for the type-0 CardActions command and sends it. It
 * chooses between the cached skey (type "0", current transSeq) and the login skey with a fresh
 * random transSeq, then adds fingerprint and H5 fields when they are available. requestParams is
 * rebuilt on each run.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.gardatec.android.qqplugin.hongbao.CardActions;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

final class TouchIdRequestRunnable implements Runnable {
    private PayActivity3 activity;
    private final Intent intent;

    TouchIdRequestRunnable(final PayActivity3 payActivity, final Intent data) {
        this.activity = payActivity;
        this.intent = data;
    }

    @Override
    public final void run() {
        this.activity.requestParams = null;
        try {
            this.activity.requestParams = new JSONObject();
            this.activity.requestParams.put("uin", this.activity.uin);
            this.activity.requestParams.put("token_id", this.activity.tokenId);
            this.activity.checkCachedSkey();
            // The cache is used only when checkCachedSkey leaves a non-empty cachedSkey and a
            // non-zero cachedSkeyTime.
            if (TextUtils.isEmpty(this.activity.cachedSkey) || this.activity.cachedSkeyTime == 0L) {
                this.activity.requestParams.put("skey", this.activity.skey);
                this.activity.requestParams.putOpt("skey_type", this.activity.skeyType);
                final Random random = new Random();
                // The range is 0 to 15. Math.abs(Integer.MIN_VALUE) stays negative but is a
                // multiple of 16, so it also yields 0.
                this.activity.transSeq = Math.abs(random.nextInt()) % 16;
            } else {
                this.activity.requestParams.put("skey", this.activity.cachedSkey);
                this.activity.requestParams.putOpt("skey_type", "0");
            }
            this.activity.requestParams.put("trans_seq", this.activity.transSeq);
            this.activity.requestParams.put("come_from", this.activity.comeFrom);
            this.activity.requestParams.put("app_info", this.intent.getStringExtra("app_info"));
            // touchid_flag 1 and cn are sent only when a fingerprint id above 0 and a non-null cn
            // are both set.
            if (this.activity.fingerprintId > 0 && this.activity.fingerprintCn != null) {
                this.activity.requestParams.put("touchid_flag", 1);
                this.activity.requestParams.put("cn", this.activity.fingerprintCn);
            }

            String h5Url = null;
            try {
                // Reads the activity's own "extra_data" extra, unlike app_info above. A missing
                // extra or bad JSON throws, is caught below and leaves h5Url null, so the request
                // still goes out, just without h5_url.
                final JSONObject json = new JSONObject(this.activity.getIntent().getStringExtra("extra_data"));
                h5Url = json.optString("h5_url");
            } catch (final Exception e) {
                e.printStackTrace();
            }

            // optString gives "" for a missing key, so an empty value is also left out.
            if (!TextUtils.isEmpty(h5Url)) {
                this.activity.requestParams.put("h5_url", h5Url);
            }
            this.activity.sendRequest(0, this.activity.requestParams, CardActions.CMD_NAME);
        } catch (final JSONException e) {
            e.printStackTrace();
        }
    }
}
