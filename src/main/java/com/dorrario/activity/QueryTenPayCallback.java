/*
 * Runnable that calls queryTenPayInfo on the stored activity with the key it was built with.
 */
package com.dorrario.activity;

import com.tencent.mobileqq.PreciseLogCat_raven;

class QueryTenPayCallback implements Runnable {
    final QvipPayAccountActivity activity;
    final String key;

    QueryTenPayCallback(QvipPayAccountActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public void run() {
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi7rZ2EyfA105HlRbTLuJLIGSxQVMEsqF8RjNyPk2tU674SWsktruv6MBkcJkiPPwRc=");
        try {
            this.activity.queryTenPayInfo(this.key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
