/*
 * HTTP answer observer for a query request, and every outcome first dismisses the shared wait
 * dialog. Stop and error show a network-error toast but keep the page open, while a finished
 * answer with a nonzero result code shows its message and closes the page.
 */
package com.pay.ui.channel;

import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;
import com.pay.network.modle.ResultResponse;
import com.pay.ui.common.APUICommonMethod;

final class HfQueryObserver implements IAPHttpAnsObserver {

    HfQueryObserver(APHFPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStop(APBaseHttpAns answer) {
        APUICommonMethod.dismissWaitDialog();
        //处理网络结束事件
        APUICommonMethod.showToastAlert(activity, "网络错误，请稍后再试", "", true);
    }

    @Override
    public void onFinish(APBaseHttpAns answer) {
        APUICommonMethod.dismissWaitDialog();
        ResultResponse response = (ResultResponse) answer;
        // A null answer or a result code of 0 does nothing beyond dismissing the dialog.
        if (response != null && response.getResultCode() != 0) {
            String message = response.getResultMessage();
            APHFPayActivity.showErrorMessage(activity, message);
            activity.finishPage();
        }
    }

    @Override
    public void onError(APBaseHttpAns answer) {
        APUICommonMethod.dismissWaitDialog();
        //处理网络异常错误
        APUICommonMethod.showToastAlert(activity, "网络错误，请稍后再试", "", true);
    }

    final APHFPayActivity activity;

}
