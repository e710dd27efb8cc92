/*
 * HTTP answer observer for the SMS request, where each outcome dismisses the wait dialog first.
 * Unlike the query observer, stop and error close the page after the network-error toast. A
 * finished answer either shows its error and closes the page or, on result code 0, moves the
 * activity on through goNext.
 */
package com.pay.ui.channel;

import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;
import com.pay.network.modle.ResultResponse;
import com.pay.ui.common.APUICommonMethod;

final class HfSmsObserver implements IAPHttpAnsObserver {

    HfSmsObserver(APHFPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStop(APBaseHttpAns answer) {
        APUICommonMethod.dismissWaitDialog();
        //处理网络结束事件
        APUICommonMethod.showToastAlert(activity, "网络错误，请稍后再试", "", true);
        activity.finishPage();
    }

    @Override
    public void onFinish(APBaseHttpAns answer) {
        APUICommonMethod.dismissWaitDialog();
        ResultResponse response = (ResultResponse) answer;
        // A null answer ends here, leaving the page open with no message shown.
        if (response != null) {
            if (response.getResultCode() != 0) {
                String message = response.getResultMessage();
                APHFPayActivity.showErrorMessage(activity, message);
                activity.finishPage();
            } else {
                activity.goNext();
            }
        }
    }

    @Override
    public void onError(APBaseHttpAns answer) {
        APUICommonMethod.dismissWaitDialog();
        //处理网络异常错误
        APUICommonMethod.showToastAlert(activity, "网络错误，请稍后再试", "", true);
        activity.finishPage();
    }

    final APHFPayActivity activity;

}
