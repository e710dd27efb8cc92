package unnamed;

import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;

import com.pay.ui.common.APInternalResultActivity;

public final class ResultQueryCallback implements IAPHttpAnsObserver {
    final APInternalResultActivity activity;
    
    public ResultQueryCallback(APInternalResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStop(APBaseHttpAns result) {
        APInternalResultActivity.handleFailure(activity, "网络取消，请稍后重试");
    }
    
    @Override
    public void onError(APBaseHttpAns result) {
        String error = result.getErrorMessage();
        APInternalResultActivity.handleFailure(activity, "网络错误，请稍后重试 " + error);
    }
    
    @Override
    public void onFinish(APBaseHttpAns result) {
        // The result must be a BalanceInfo. Checks run in order, and the first matching status
        // wins.
        BalanceInfo balanceResponse = (BalanceInfo) result;
        String payStatus = balanceResponse.getStatus();
        // Either code counts as success; 1101 and 1102 below count as success too.
        if (payStatus.equals(APInternalResultActivity.getCode1006(activity)) || payStatus.equals(APInternalResultActivity.getCode2(activity))) {
            APInternalResultActivity.completeSuccess(activity);
        } else if (payStatus.equals("1101") || payStatus.equals("1102")) {
            APInternalResultActivity.completeSuccess(activity);
        } else if (payStatus.equals("1103")) {
            // Status 1103 leads to balance handling, which receives the full response.
            APInternalResultActivity.handleBalance(activity, balanceResponse);
        } else if (payStatus.equals(APInternalResultActivity.getCode1001(activity)) 
                || payStatus.equals(APInternalResultActivity.getCode1002(activity)) 
                || payStatus.equals(APInternalResultActivity.getCode1004(activity))
                || payStatus.equals(APInternalResultActivity.getCode1010(activity))
                || payStatus.equals(APInternalResultActivity.getCode1013(activity))
                || payStatus.equals(APInternalResultActivity.getCode1015(activity))
                || payStatus.equals(APInternalResultActivity.getCode1(activity))
                || payStatus.equals(APInternalResultActivity.getCodeMinus1(activity))
                || payStatus.equals(APInternalResultActivity.getCode999(activity))) {
            // still pending: nothing to do until the next query
        } else if (payStatus.equals(APInternalResultActivity.getCode1007(activity))
                || payStatus.equals(APInternalResultActivity.getCode1011(activity))
                || payStatus.equals(APInternalResultActivity.getCode3(activity))) {
            // These codes show the card value message as an error rather than a failure.
            APInternalResultActivity.handleError(activity, "您选择的面值与充值卡实际面值可能不符,\n充值卡内金额将在第二天到账,如未到账，请联系客服中心()");
        } else if (payStatus.equals(APInternalResultActivity.getCode1003(activity))
                || payStatus.equals(APInternalResultActivity.getCode1005(activity))
                || payStatus.equals(APInternalResultActivity.getCode1008(activity))
                || payStatus.equals(APInternalResultActivity.getCode1009(activity))
                || payStatus.equals(APInternalResultActivity.getCode1012(activity))
                || payStatus.equals(APInternalResultActivity.getCode4(activity))
                || payStatus.equals(APInternalResultActivity.getCode9(activity))) {
            // For these codes, the order number is shown before the failure message.
            APInternalResultActivity.showOrderNumber(activity, ReportParams.getInstance().getOfferId());
            APInternalResultActivity.handleFailure(activity, "对不起，支付失败");
        } else if (payStatus.equals(APInternalResultActivity.getCode5(activity))) {
            // Each of the following card codes has its own failure text.
            APInternalResultActivity.handleFailure(activity, "支付失败，卡号或密码出错，请核对后重试");
        } else if (payStatus.equals(APInternalResultActivity.getCode6(activity))) {
            APInternalResultActivity.handleFailure(activity, "支付失败，无效充值卡或不支持该卡");
        } else if (payStatus.equals(APInternalResultActivity.getCode7(activity))) {
            APInternalResultActivity.handleFailure(activity, "支付失败，该卡已被使用");
        } else {
            // Any status not listed ends as a generic failure, so new server codes land here.
            APInternalResultActivity.handleFailure(activity, "对不起，支付失败");
        }
    }
}
