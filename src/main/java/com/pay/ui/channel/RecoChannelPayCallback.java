/*
 * Receives the outcomes of a payment started from APRecoChannelActivity and routes each one to the
 * screen. Save success and failure both pass the HTTP answer to the activity's payFinishListener,
 * if one is set. Password needs first notify that listener with null, then launch the password
 * screen through APPassWordTools. A verification-code need opens APPayVerifyCodeActivity for a
 * result, and the other cases only show a toast.
 */
package com.pay.ui.channel;

import android.content.Intent;
import android.os.Bundle;

import com.pay.buyManager.IAPPayManagerCallBack;
import com.pay.http.APBaseHttpAns;
import com.pay.tool.APPassWordTools;
import com.pay.ui.common.APPayVerifyCodeActivity;
import com.pay.ui.common.APUICommonMethod;

final class RecoChannelPayCallback implements IAPPayManagerCallBack {

    private APRecoChannelActivity activity;

    RecoChannelPayCallback(APRecoChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void MbCheck(boolean isFinishActivity, String msg) {
        APUICommonMethod.showToastAlert(activity, msg, null, true);
    }

    @Override
    public final void needMb(int mbcount, String type, String order,
            boolean iPriceLimited) {

        if (activity.payFinishListener != null)
            activity.payFinishListener.onFinish(null);

        // A non-empty type passes the count, type and price-limit flag through. An empty type
        // launches with false, a count of 0 and no price limit. The type must not be null, because
        // length() is called on it.
        if (type.length() > 0) {
            APPassWordTools.launPassActicity(activity, true, mbcount, order,
                    type, iPriceLimited);
        } else
            APPassWordTools.launPassActicity(activity, false, 0, order, type,
                    false);
    }

    @Override
    public final void needPhonePwd() {
        APUICommonMethod.showToastAlert(activity, "需要手机支付密码", null, true);
    }

    @Override
    public final void needVerifyCode(boolean errorcode, String order,
            String vc, String vs) {
        Bundle bd = new Bundle();
        bd.putString("tittle", "请输入验证码");
        bd.putString("vc", vc);
        bd.putString("vs", vs);
        bd.putString("pay_method", order);
        bd.putBoolean("vcerror", errorcode);
        Intent it = new Intent();
        it.putExtras(bd);
        it.setClass(activity, APPayVerifyCodeActivity.class);
        // Request code 10002 is the code the activity's onActivityResult receives when the
        // verification screen returns.
        activity.startActivityForResult(it, 10002);
    }

    @Override
    public final void onSaveFail(APBaseHttpAns ans, String errorMsg) {
        if (activity.payFinishListener != null)
            activity.payFinishListener.onFinish(ans);
    }

    @Override
    public final void onSaveSucc(APBaseHttpAns ans, String param) {
        if (activity.payFinishListener != null)
            activity.payFinishListener.onFinish(ans);
    }
}
