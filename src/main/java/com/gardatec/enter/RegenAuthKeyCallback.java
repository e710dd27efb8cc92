package com.gardatec.enter;

import android.content.Context;
import android.content.SharedPreferences;

import com.gardatec.ndk.CertUtil;

/**
 * regenerateAuthKey: uin's fingerprint pay key is made anew, so the certificate it signed with
 * (fp_cid) is no longer the fingerprint's; the next fingerprint pay asks for a new one.
 */
final class RegenAuthKeyCallback implements Runnable {

    final Context context;
    final String uin;

    RegenAuthKeyCallback(ApiInterface apiInterface, Context context, String uin) {
        this.context = context;
        this.uin = uin;
    }

    static void dropFingerCert(Context context, String uin) {
        SharedPreferences sp = context.getSharedPreferences("qb_tenpay_fp_" + uin, Context.MODE_PRIVATE);
        String cid = sp.getString("fp_cid", null);
        if (cid != null) {
            CertUtil.getInstance(context).removeFingerCert(cid);
        }
        sp.edit().remove("fp_cid").commit();
    }

    @Override
    public void run() {
        dropFingerCert(context, uin);
    }
}
