/*
 * Simpler observer for the same activity. A network stop or error shows a retry message, and a
 * finished SimpleHttpAns maps "success" to finishing and "failed" to an error message.
 */
package com.pay.ui.common;

import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;
import com.pay.network.modle.SimpleHttpAns;

final class InternalResultSimpleObserver implements IAPHttpAnsObserver {

    final APInternalResultActivity activity;

    InternalResultSimpleObserver(final APInternalResultActivity anActivity) {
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
        SimpleHttpAns simpleAns = (SimpleHttpAns) ans;
        String result = simpleAns.getResult();

        // Putting the constant first keeps a null result from throwing; any other value, null
        // included, leaves the screen unchanged.
        if ("success".equals(result)) {
            activity.finishWithSuccess();
        } else if ("failed".equals(result)) {
            activity.showErrorMsg("支付失败");
        }
    }
}
