package com.dorrario.activity;

import com.tencent.mobileqq.PreciseLogCat_raven;

class QueryTenPayCallback implements Runnable {
    final QvipPayAccountActivity this$0;
    final String val$key;

    QueryTenPayCallback(QvipPayAccountActivity this$0, String str) {
        this.this$0 = this$0;
        this.val$key = str;
    }

    @Override
    public void run() {
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi7rZ2EyfA105HlRbTLuJLIGSxQVMEsqF8RjNyPk2tU674SWsktruv6MBkcJkiPPwRc=");
        try {
            this.this$0.queryTenPayInfo(this.val$key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
