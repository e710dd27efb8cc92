/*
 * Maps the outcome of a pay-result HTTP request onto APInternalResultActivity. A cancelled or
 * failed request shows a retry message, and the failure message adds the inner error code. A
 * finished request is cast to PayResultHttpAns, and its result code is compared against the
 * activity's code fields and a few literals. The match decides whether to finish successfully,
 * hand the answer back, do nothing, warn, or show a failure message.
 */
package com.pay.ui.common;

import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;
import com.pay.network.modle.PayResultHttpAns;

import app.pay.PaySession;

final class InternalResultCodeObserver implements IAPHttpAnsObserver {

    final APInternalResultActivity activity;

    InternalResultCodeObserver(final APInternalResultActivity anActivity) {
        activity = anActivity;
    }

    @Override
    public void onStop(APBaseHttpAns ans) {
        activity.showErrorMsg("网络取消，请稍后重试");
    }

    @Override
    public void onError(APBaseHttpAns ans) {
        String err = ans.getInnerErrCode();
        activity.showErrorMsg("网络错误，请稍后重试 " + err);
    }

    @Override
    public void onFinish(APBaseHttpAns ans) {
        // The cast assumes the request was sent with a PayResultHttpAns answer, and equals is
        // called on the code itself, so the result code must be non-null.
        PayResultHttpAns httpAns = (PayResultHttpAns) ans;
        String code = httpAns.getResultCode();
        if (code.equals(activity.respCodeX) || code.equals(activity.respCodeY)) {
            activity.finishWithSuccess();
        } else if (code.equals("1101") || code.equals("1102")) {
            activity.finishWithSuccess();
        } else if (code.equals("1103")) {
            // "1103" hands the whole answer back to the activity instead of deciding here.
            activity.handleResultAns(httpAns);
        } else if (code.equals(activity.respCodeO) || code.equals(activity.respCodeP) ||
                code.equals(activity.respCodeQ) || code.equals(activity.respCodeR) ||
                code.equals(activity.respCodeS) || code.equals(activity.respCodeT) ||
                code.equals(activity.respCodeU) || code.equals(activity.respCodeV) ||
                code.equals(activity.respCodeW)) {
            // no message for these codes
        } else if (code.equals(activity.respCodeAg) || code.equals(activity.respCodeAh)
                || code.equals(activity.respCodeAi)) {
            activity.showWarning("您选择的面值与充值卡实际面值可能不符,\n充值卡内金额将在第二天到账,如未到账，请联系客服中心()");
        } else {
            // Default text for any code not matched below, including the auth-code group.
            String msg = "对不起，支付失败";
            if (code.equals(activity.respCodeZ) || code.equals(activity.respCodeAa) ||
                    code.equals(activity.respCodeAb) || code.equals(activity.respCodeAc) ||
                    code.equals(activity.respCodeAd) || code.equals(activity.respCodeAe) ||
                    code.equals(activity.respCodeAf)) {
                // These codes pass the session's stored auth code to the activity and still fall
                // through to the generic failure message.
                String authCode = PaySession.getInstance().getAuthCode();
                activity.handleAuthCode(authCode);
            } else if (code.equals(activity.respCodeAj)) {
                msg = "支付失败，卡号或密码出错，请核对后重试";
            } else if (code.equals(activity.respCodeAk)) {
                msg = "支付失败，无效充值卡或不支持该卡";
            } else if (code.equals(activity.respCodeAl)) {
                msg = "支付失败，该卡已被使用";
            }
            // Every code that reaches this branch shows some message; e.g. respCodeAk shows the
            // invalid-card text and an unknown code shows the default.
            activity.showErrorMsg(msg);
        }
    }
}
