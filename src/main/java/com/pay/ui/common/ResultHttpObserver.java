/*
 * Turns the answer of a payment result query into what the result screen shows. Stopped or failed
 * requests show a network failure message, the error path adding the inner error code. A finished
 * answer is sorted by its result code against codes held on the activity, and each group calls a
 * different activity method.
 */
package com.pay.ui.common;

import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;
import com.pay.network.modle.ResultCodeAns;

import unnamed.PayState;

final class ResultHttpObserver implements IAPHttpAnsObserver {

    final APInternalResultActivity activity;

    ResultHttpObserver(APInternalResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStop(APBaseHttpAns ans) {
        this.activity.showFailResult("网络取消，请稍后重试");
    }

    @Override
    public void onError(APBaseHttpAns ans) {
        String error = ans.getInnerErrCode();
        this.activity.showFailResult("网络错误，请稍后重试 " + error);
    }

    @Override
    public void onFinish(APBaseHttpAns ans) {
        // The answer is cast to ResultCodeAns, so this observer is meant only for requests whose
        // answer has that type.
        ResultCodeAns packet = (ResultCodeAns) ans;
        String resultCode = packet.getResultCode();
        // Success codes are checked first, so if an activity code also equals one of the literals
        // below, success wins.
        if(resultCode.equals(this.activity.successCode1) || resultCode.equals(this.activity.successCode2)) {
            this.activity.handlePaySuccess();
        } else if(!resultCode.equals("1101") && !resultCode.equals("1102")) {
            // "1103" passes the result packet back to the activity for further handling.
            if(resultCode.equals("1103")) {
                this.activity.handleQueryResult(packet);
            } else if(!resultCode.equals(this.activity.pendingCode1) && !resultCode.equals(this.activity.pendingCode2) && !resultCode.equals(this.activity.pendingCode3) && !resultCode.equals(this.activity.pendingCode4) && !resultCode.equals(this.activity.pendingCode5) && !resultCode.equals(this.activity.pendingCode6) && !resultCode.equals(this.activity.pendingCode7) && !resultCode.equals(this.activity.pendingCode8) && !resultCode.equals(this.activity.pendingCode9)) {
                // Face value codes skip this block and reach the delayed-result message below.
                if(!resultCode.equals(this.activity.faceValueCode1) && !resultCode.equals(this.activity.faceValueCode2) && !resultCode.equals(this.activity.faceValueCode3)) {
                    // Any of the seven fail codes sets the contact text and shows the generic
                    // failure, then returns before the card-specific checks.
                    if(resultCode.equals(this.activity.failCode1) || resultCode.equals(this.activity.failCode2) ||
                            resultCode.equals(this.activity.failCode3) || resultCode.equals(this.activity.failCode4) ||
                            resultCode.equals(this.activity.failCode5) || resultCode.equals(this.activity.failCode6) ||
                            resultCode.equals(this.activity.failCode7)) {
                        this.activity.setContactInfo(PayState.getInstance().getHolderName2());
                        this.activity.showFailResult("对不起，支付失败");
                        return;
                    }

                    String errorMsg;
                    // Three card codes get their own messages; any other code shows the generic
                    // failure. For example, a code equal to cardUsedCode, which matches none of
                    // the groups above, reaches the third message.
                    if(resultCode.equals(this.activity.cardPasswordErrorCode)) {
                        errorMsg = "支付失败，卡号或密码出错，请核对后重试";
                        this.activity.showFailResult(errorMsg);
                    } else if(resultCode.equals(this.activity.invalidCardCode)) {
                        errorMsg = "支付失败，无效充值卡或不支持该卡";
                        this.activity.showFailResult(errorMsg);
                    } else if(resultCode.equals(this.activity.cardUsedCode)) {
                        errorMsg = "支付失败，该卡已被使用";
                        this.activity.showFailResult(errorMsg);
                    } else {
                        this.activity.showFailResult("对不起，支付失败");
                    }

                    return;
                }

                // The message tells the user the chosen face value may not match the card, with
                // the money arriving the next day.
                String s_facevalue_fail_str = "您选择的面值与充值卡实际面值可能不符,\n充值卡内金额将在第二天到账,如未到账，请联系客服中心()";
                this.activity.showDelayResult(s_facevalue_fail_str);
            }
        } else {
            this.activity.handlePaySuccess();
        }

    }
}
