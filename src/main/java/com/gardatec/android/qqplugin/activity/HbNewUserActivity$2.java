/*
 * Runnable that applies a wallet-init response to its enclosing activity: only for the WALLET_INIT
 * command with return type 6, it enables the confirm button and copies order, user and session
 * fields from the JSON into the activity's fields. It then stores the session key with its expiry,
 * switches the server address when one is given, and finally checks the cache version against the
 * newly stored value.
 */
package com.gardatec.android.qqplugin.activity;

import android.text.TextUtils;

import com.gardatec.android.qqplugin.request.CmdName;
import com.gardatec.android.qqplugin.util.Logger;

import org.json.JSONObject;

class HbNewUserActivity$2 implements Runnable {
    final /* synthetic */ HbNewUserActivity this$0;
    private final /* synthetic */ String val$cmdName;
    private final /* synthetic */ JSONObject val$resp;
    private final /* synthetic */ int val$retType;

    HbNewUserActivity$2(HbNewUserActivity this$0, String str, int i, JSONObject jSONObject) {
        this.this$0 = this$0;
        this.val$cmdName = str;
        this.val$retType = i;
        this.val$resp = jSONObject;
    }

    public void run() {
        if (CmdName.WALLET_INIT.equals(this.val$cmdName) && this.val$retType == 6) {
            this.this$0.mConfirmBtn.setEnabled(true);
            try {
                // Stores the server clock minus the local clock, in seconds; for example,
                // time_stamp "1000" at local time 990000 ms gives 1000 - 990 = 10. A missing key
                // yields "" from optString, which throws and is caught.
                this.this$0.mTimestamp = Long.parseLong(this.val$resp.optString("time_stamp")) - (System.currentTimeMillis() / 1000);
            } catch (NumberFormatException e) {
                // keep the previous offset
            }
            this.this$0.mBargainorName = this.val$resp.optString("bargainor_true_name");
            this.this$0.mGoodsName = this.val$resp.optString("desc");
            this.this$0.mTotalFee = this.val$resp.optString("total_fee");
            this.this$0.mCardID = this.val$resp.optString("creditcard_id");
            this.this$0.mTrueName = this.val$resp.optString("purchaser_true_name");
            this.this$0.mUserAttr = this.val$resp.optInt("user_attr");
            this.this$0.mCacheVer = this.val$resp.optString("interf_cache_ver");
            this.this$0.mUserCertType = this.val$resp.optInt("cert_user");
            String skey = this.val$resp.optString("skey");
            // An empty skey leaves the stored key and trans_seq unchanged.
            if (!TextUtils.isEmpty(skey)) {
                this.this$0.mSkey = skey;
                this.this$0.mTrans_seq_Wallet = this.val$resp.optInt("trans_seq");
                Logger.logTrace("CFT", "transeq from dorrario is " + this.this$0.mTrans_seq_Wallet);
                int skey_expire = this.val$resp.optInt("skey_expire");
                // optInt returns 0 for a missing key, so expiry and saving are skipped. Otherwise
                // 7200 becomes now + 7,200,000 ms, and the long factor keeps the product from
                // overflowing int.
                if (skey_expire != 0) {
                    this.this$0.mSkeyExpireTime = System.currentTimeMillis() + ((long) (skey_expire * 1000L));
                    this.this$0.saveDefaultSkey(this.this$0.mSkeyExpireTime, this.this$0.mSkey, this.this$0.mTrans_seq_Wallet);
                }
            }
            this.this$0.mPassFlag = this.val$resp.optString("pass_flag");
            String addr = this.val$resp.optString("domain_name");
            if (!TextUtils.isEmpty(addr)) {
                this.this$0.setServerAddr(addr);
            }
            // Runs after mCacheVer was set above, so it sees this response's version.
            this.this$0.checkCacheVersion();
        }
    }
}
