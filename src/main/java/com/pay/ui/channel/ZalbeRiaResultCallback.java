/*
 * Handles the answer to the result request. After dismissing the wait dialog, the result code is
 * stored on the activity. A nonzero code saves and shows the result message, while code 0 saves
 * the refresh token, records payChannelFlag in the session as the open key and posts message 7 to
 * the activity's handler.
 */
package com.pay.ui.channel;

import com.pay.http.APBaseHttpAns;
import com.pay.network.modle.ZalbeRiaResponse;
import com.pay.ui.common.APUICommonMethod;

import app.pay.PaySession;

final class ZalbeRiaResultCallback implements ChannelAnsCallback
{

    @Override
    public void onAnswer(APBaseHttpAns answer) {
        APUICommonMethod.dismissWaitDialog();
        ZalbeRiaResponse response = (ZalbeRiaResponse) answer;
        // A null answer leaves the activity's fields and the session unchanged.
        if (response != null) {
            activity.resultCode = response.getResultCode();
            if (activity.resultCode != 0) {
                activity.errorMessage = response.getResultMessage();
                APUICommonMethod.dismissWaitDialog();
                APHFPayActivity.showErrorMessage(activity, activity.errorMessage);
            } else {
                PaySession.getInstance().setRefreshToken(response.getRefreshToken());
                // Stored as "0" or "1", which is the string ZalbeRiaCallback compares against to set
                // payChannelFlag.
                PaySession.getInstance().setOpenKey(String.valueOf(activity.payChannelFlag));
                activity.handler.sendEmptyMessage(7);
            }
        }
    }
    ZalbeRiaResultCallback(APHFPayActivity activity) {
        this.activity = activity;
    }

    final APHFPayActivity activity;
}
