/*
 * Network observer for the pay request on the internal result screen. A cancelled request and an
 * error both fail with a retry message, with the error's text appended. A finished answer is read
 * as APhfPayAns and acted on according to its status.
 */
package unnamed;

import com.pay.http.APBaseHttpAns;
import com.pay.network.modle.APhfPayAns;
import com.pay.http.IAPHttpAnsObserver;

import com.pay.ui.common.APInternalResultActivity;

public final class ResultPayCallback implements IAPHttpAnsObserver {
    final APInternalResultActivity activity;
    
    public ResultPayCallback(APInternalResultActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onStop(APBaseHttpAns result) {
        APInternalResultActivity.callOnFailed(activity, "网络取消，请稍后重试");
    }
    
    @Override
    public void onError(APBaseHttpAns result) {
        String error = result.getErrorMessage();
        // The server message is appended after a space, so a null message appears as the text
        // null.
        APInternalResultActivity.callOnFailed(activity, "网络错误，请稍后重试 " + error);
    }
    
    @Override
    public void onFinish(APBaseHttpAns result) {
        // Only "succeed" (the phone-bill status word) and "failed" act; any other status leaves
        // the screen waiting.
        String status = ((APhfPayAns) result).getHfStatus();
        if ("succeed".equals(status)) {
            APInternalResultActivity.callOnSuccess(activity);
        } else if ("failed".equals(status)) {
            APInternalResultActivity.callOnFailed(activity, "支付失败");
        }
    }
}
