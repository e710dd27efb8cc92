/*
 * Records pay callbacks under the caller's tag at QLog level 4 when develop-level logging is on.
 * For a pay result it logs the result code. For a login-required signal it logs a note, then calls
 * QQToast with the activity's application context and the stored offset.
 */
package com.dorrario.data;

import com.pay.api.APPayResponseInfo;
import com.pay.api.IAPPayCallBack;
import com.dorrario.activity.BaseActivity;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.qphone.base.util.QLog;

final class RecommendsManagerPayLogCallback implements IAPPayCallBack {
    final BaseActivity baseActivity;
    final String tag;
    final int toastOffset;

    RecommendsManagerPayLogCallback(String tag, BaseActivity activity, int toastOffset) {
        this.tag = tag;
        this.baseActivity = activity;
        this.toastOffset = toastOffset;
    }

    public void PayCallBack(APPayResponseInfo info) {
        // Checking the level first avoids building the concatenated message when develop logging
        // is off.
        if (QLog.isDevelopLevel()) {
            QLog.i(this.tag, 4, "rechargeQb code:" + info.resultCode);
        }
    }

    public void PayNeedLogin() {
        if (QLog.isDevelopLevel()) {
            QLog.i(this.tag, 4, "rechargeQb auth login is error");
        }
        // This sits outside the level check, so it runs at any log level.
        QQToast.a(this.baseActivity.getApplicationContext(), 2131366524, 0).b(this.toastOffset);
    }
}
