/*
 * Handles callbacks from the pay API, acting only when login is required: it then calls QQToast
 * with the activity's application context and the offset fixed at construction.
 */
package com.dorrario.data;

import com.pay.api.APPayResponseInfo;
import com.pay.api.IAPPayCallBack;
import com.dorrario.activity.BaseActivity;
import com.tencent.mobileqq.widget.QQToast;

final class RecommendsManagerLoginCallback implements IAPPayCallBack {
    final BaseActivity baseActivity;
    final int toastOffset;

    RecommendsManagerLoginCallback(BaseActivity activity, int toastOffset) {
        this.baseActivity = activity;
        this.toastOffset = toastOffset;
    }

    public void PayCallBack(APPayResponseInfo info) {
    }

    public void PayNeedLogin() {
        // The application context is taken instead of the activity itself, so this call does not
        // hold a reference to the activity.
        QQToast.a(this.baseActivity.getApplicationContext(), 2131366524, 0).b(this.toastOffset);
    }
}
