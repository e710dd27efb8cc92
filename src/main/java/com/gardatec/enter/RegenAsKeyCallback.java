package com.gardatec.enter;

import android.content.Context;

/**
 * regenerateASKey: the device's fingerprint pay keys are made anew. The app key is the root of
 * them all, so uin's whole fingerprint pay state goes; the next fingerprint pay opens afresh.
 */
final class RegenAsKeyCallback implements Runnable {

    final Context context;
    final String uin;

    RegenAsKeyCallback(ApiInterface apiInterface, Context context, String uin) {
        this.context = context;
        this.uin = uin;
    }

    @Override
    public void run() {
        RegenAuthKeyCallback.dropFingerCert(context, uin);
        context.getSharedPreferences("qb_tenpay_fp_" + uin, Context.MODE_PRIVATE).edit().clear().commit();
    }
}
