package unnamed;

import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;

import com.pay.ui.common.APInternalResultActivity;

public final class ResultPayCallback implements IAPHttpAnsObserver {
    final APInternalResultActivity activity;
    
    public ResultPayCallback(APInternalResultActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onStop(APBaseHttpAns result) {
        // Cancel and error both end on the failure screen with a retry hint.
        APInternalResultActivity.handleFailure(activity, "网络取消，请稍后重试");
    }
    
    @Override
    public void onError(APBaseHttpAns result) {
        String error = result.getErrorMessage();
        APInternalResultActivity.handleFailure(activity, "网络错误，请稍后重试 " + error);
    }
    
    @Override
    public void onFinish(APBaseHttpAns result) {
        // Only "success" and "failed" act; any other status leaves the screen waiting.
        String status = ((PayResponse2) result).getStatus();
        if ("success".equals(status)) {
            APInternalResultActivity.completeSuccess(activity);
        } else if ("failed".equals(status)) {
            APInternalResultActivity.handleFailure(activity, "支付失败");
        }
    }
}
