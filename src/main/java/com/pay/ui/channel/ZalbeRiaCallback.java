/*
 * Routes the channel request's answer down one of two paths. If the answer carries an H5 URL, the
 * refresh token is saved and the web page activity is opened for a result under request code 3001.
 * Otherwise the result code is copied to the activity along with either the error message or the
 * order details, and message 1 is posted to the activity's handler.
 */
package com.pay.ui.channel;

import android.content.Intent;
import android.text.TextUtils;

import com.pay.http.APBaseHttpAns;
import com.pay.network.modle.ZalbeRiaResponse;
import com.pay.ui.common.APUICommonMethod;
import com.pay.ui.webview.APBaseWebActivity;

import app.pay.Logger;
import app.pay.PageType;
import app.pay.PaySession;

final class ZalbeRiaCallback implements ChannelAnsCallback {

    ZalbeRiaCallback(APHFPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnswer(APBaseHttpAns answer) {
        APUICommonMethod.dismissWaitDialog();
        ZalbeRiaResponse response = (ZalbeRiaResponse) answer;
        if (response == null) {
            return;
        }
        // The H5 branch below never updates activity.resultCode, so this answer's code is used.
        if (response.getResultCode() == 0) {
            activity.uid = response.getUid();
        }
        String h5Url = response.getH5Url();
        Logger.log("APHFPayActivity", "zalbeRia h5Url = " + h5Url);
        // TextUtils.isEmpty counts both null and an empty string as no URL, so either case takes
        // the native branch.
        if (!TextUtils.isEmpty(h5Url)) {//如果是H5页面
            PaySession.getInstance().setRefreshToken(response.getRefreshToken());
            APUICommonMethod.dismissWaitDialog();
            Intent intent = new Intent(activity, APBaseWebActivity.class);
            PageType pageType = new PageType();
            intent.putExtra("page_type", pageType);
            intent.putExtra("page_screen", 0);
            intent.putExtra("page_head", 1);
            intent.putExtra("url", h5Url);
            APUICommonMethod.startActivityForResult(activity, intent, 3001);
        }
        else {//如果不是H5页面
            activity.resultCode = response.getResultCode();
            if (activity.resultCode != 0) {
                // On failure only the error message is stored, so the order fields keep whatever
                // values they held before.
                activity.errorMessage = response.getErrorMessage();
            } else {
                activity.orderNo = response.getOrderNo();
                activity.tradeNo = response.getTradeNo();
                activity.bankCode = response.getBankCode();
                activity.merchantId = response.getMerchantId();
                PaySession.getInstance().setRefreshToken(response.getRefreshToken());
                activity.status = response.getStatus();
                activity.uid = response.getUid();
                activity.openKey = response.getOpenKey();
                // The open key stored in the session is compared with "1", not the key just
                // received. For example, "1" gives flag 1, while "0" or null gives 0, because
                // equals is called on the constant.
                if (OPENKEY_OPENED.equals(PaySession.getInstance().getOpenKey())) {
                    activity.payChannelFlag = 1;
                } else {
                    activity.payChannelFlag = 0;
                }
            }
            // Posted on both success and failure, so the message itself does not separate them and
            // activity.resultCode has to be checked.
            activity.handler.sendEmptyMessage(1);
        }
    }
    final APHFPayActivity activity;

    private static final String OPENKEY_OPENED = "1";

}
