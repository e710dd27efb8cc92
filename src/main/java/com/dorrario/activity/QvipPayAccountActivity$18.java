/*
 * Dismiss listener that sends every close of the dialog through the activity's dismissExitDialog,
 * so that method runs however the dialog was closed.
 */
package com.dorrario.activity;

import android.content.DialogInterface;

import com.tencent.mobileqq.PreciseLogCat_raven;

class QvipPayAccountActivity$18 implements DialogInterface.OnDismissListener {
    final QvipPayAccountActivity this$0;

    QvipPayAccountActivity$18(QvipPayAccountActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi7rZ2EyfA105HlRbTLuJLIGvLlayCqWKU7WLS2HKJ8tzSLe7CCVH2DIpRwDoZtAxESpjCIk9cFRdxlEEbuSkPOOW/qh75xHHB8T0KF7qDg0dR9xDztM81t1LsIarWCOlUc=");
        this.this$0.dismissExitDialog();
    }
}
