/*
 * Runnable that calls the activity's changeHint when run; it keeps only the activity reference, so
 * each run works on the activity's state at that moment.
 */
package com.dorrario.activity;

import com.tencent.mobileqq.PreciseLogCat_raven;

class QvipPayAccountActivity$19 implements Runnable {
    final QvipPayAccountActivity this$0;

    QvipPayAccountActivity$19(QvipPayAccountActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void run() {
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi7rZ2EyfA105HlRbTLuJLIG5wzEktqfQZAeoPvsp4a17WThtOpKhCM5C0hJBmco2ZCae017x8vxJsraQoYZI6tEbgnc+MJlNEhOcHVQSlEyjsf/RE3t3PLo");
        this.this$0.changeHint();
    }
}
