/*
 * Runnable that builds the pay gate request JSON from state on PayActivity and the launching
 * Intent, then sends it without a loading indicator under ActivityCallbacks.REQUEST_NAME.
 * loadDefaultSkey must run before the skey check, which reads mSkey and mSkeyExpireTime. If any
 * put throws JSONException, the stack trace is printed, nothing is sent, and a partly filled
 * object stays in mPayGateRequest.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.gardatec.android.qqplugin.request.ActivityCallbacks;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

class PayActivity$3 implements Runnable {
    final PayActivity activity;
    private final Intent intent;

    PayActivity$3(final PayActivity activity, final Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        this.activity.mPayGateRequest = null;
        try {
            this.activity.mPayGateRequest = new JSONObject();
            this.activity.mPayGateRequest.put("uin", this.activity.mUin);
            this.activity.mPayGateRequest.put("token_id", this.activity.mTokenId);
            this.activity.loadDefaultSkey();
            // Fall back to the QQ skey when no cached wallet skey is available
            if (TextUtils.isEmpty(this.activity.mSkey) || this.activity.mSkeyExpireTime == 0L) {
                this.activity.mPayGateRequest.put("skey", this.activity.mQqSkey);
                this.activity.mPayGateRequest.putOpt("skey_type", this.activity.mQqSkeyType);
                final Random random = new Random();
                // A new mTrans_seq_Wallet is drawn only on this path, as the absolute value of a
                // random int modulo 16, which gives 0 to 15. The cached-skey path sends whatever
                // value is already stored.
                this.activity.mTrans_seq_Wallet = Math.abs(random.nextInt()) % 16;
            }
            else {
                this.activity.mPayGateRequest.put("skey", this.activity.mSkey);
                this.activity.mPayGateRequest.putOpt("skey_type", "0");
            }
            this.activity.mPayGateRequest.put("trans_seq", this.activity.mTrans_seq_Wallet);
            this.activity.mPayGateRequest.put("come_from", (Object)this.activity.mComeFrom);
            this.activity.mPayGateRequest.put("app_info", this.intent.getStringExtra("app_info"));
            // Fingerprint fields are added only when the fingerprint id is non-zero and mTouchidCn
            // is set.
            if (this.activity.mTouchidFingerprintId != 0 && this.activity.mTouchidCn != null) {
                this.activity.mPayGateRequest.put("touchid_flag", 1);
                this.activity.mPayGateRequest.put("cn", this.activity.mTouchidCn);
            }
            String optString;
            try {
                // Any exception while parsing extra_data leaves optString null, and a missing
                // h5_url gives an empty string. In both cases h5_url is left out of the request.
                optString = new JSONObject(this.activity.getIntent().getStringExtra("extra_data")).optString("h5_url");
            }
            catch (Exception ex) {
                ex.printStackTrace();
                optString = null;
            }
            if (!TextUtils.isEmpty(optString)) {
                this.activity.mPayGateRequest.put("h5_url", optString);
            }
            this.activity.sendActivityRequestWithoutLoading(0, this.activity.mPayGateRequest, ActivityCallbacks.REQUEST_NAME);
        }
        catch (JSONException ex2) {
            ex2.printStackTrace();
        }
    }
}
