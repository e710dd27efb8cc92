/*
 * Builds the PAY_GATE request and sends it as request 0 without a loading dialog. The request
 * carries uin, token id, session key, key type, trans_seq, come_from and app_info. loadDefaultSkey
 * runs before the key check, because the choice between the cached key and mQqSkey depends on what
 * it sets.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.gardatec.android.qqplugin.net.ActionNames;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

class NfcPayActivity$15 implements Runnable {
    final NfcPayActivity activity;
    private final Intent intent;

    NfcPayActivity$15(NfcPayActivity nfcPayActivity, Intent intent) {
        this.activity = nfcPayActivity;
        this.intent = intent;
    }

    public void run() {
        this.activity.mPayGateRequest = null;
        try {
            this.activity.mPayGateRequest = new JSONObject();
            this.activity.mPayGateRequest.put("uin", this.activity.mUin);
            this.activity.mPayGateRequest.put("token_id", this.activity.mTokenId);
            this.activity.loadDefaultSkey();
            // With no cached skey or a zero expiry, mQqSkey and its type are sent and a fresh
            // trans_seq is drawn in 0..15, e.g. nextInt -37 gives 37 % 16 = 5. Integer.MIN_VALUE
            // stays negative under Math.abs, but it is a multiple of 16, so it still gives 0.
            if (TextUtils.isEmpty(this.activity.mSkey) || this.activity.mSkeyExpireTime == 0) {
                this.activity.mPayGateRequest.put("skey", this.activity.mQqSkey);
                this.activity.mPayGateRequest.putOpt("skey_type", this.activity.mQqSkeyType);
                Random r = new Random();
                this.activity.mTrans_seq_Wallet = r.nextInt();
                this.activity.mTrans_seq_Wallet = Math.abs(this.activity.mTrans_seq_Wallet) % 16;
            } else {
                this.activity.mPayGateRequest.put("skey", this.activity.mSkey);
                this.activity.mPayGateRequest.putOpt("skey_type", "0");
            }
            this.activity.mPayGateRequest.put("trans_seq", this.activity.mTrans_seq_Wallet);
            this.activity.mPayGateRequest.put("come_from", this.intent.getIntExtra("come_from", 0));
            this.activity.mPayGateRequest.put("app_info", this.intent.getStringExtra("app_info"));
            this.activity.sendActivityRequestWithoutLoading(0, this.activity.mPayGateRequest, ActionNames.PAY_GATE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
