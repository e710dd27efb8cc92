/*
 * Runnable that holds back a changeHint call on the stored activity until whoever holds it runs
 * it.
 */
package com.dorrario.activity;

import com.tencent.mobileqq.PreciseLogCat_raven;

class QvipPayAccountActivity$2 implements Runnable {
    final QvipPayAccountActivity this$0;

    QvipPayAccountActivity$2(QvipPayAccountActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void run() {
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi7rZ2EyfA105HlRbTLuJLIGeJ56RjFEiDD5qBgURqTk9HbYPxmpxIoTlk0GBwQxUvAGRwmSI8/BFw==");
        this.this$0.changeHint();
    }
}
