/*
 * Copies the payment SDK's result fields into QvipPayBridgeActivity.relaySaveResult together with
 * the stored request code. A null response is sent with code -1, states and channel -1, amount 0
 * and the text "payResp null". A login request is sent with code 5 and the text "pay need login".
 */
package unnamed;

import com.pay.api.APPayResponseInfo;
import com.pay.api.IAPPayCallBack;
import com.dorrario.activity.QvipPayBridgeActivity;
import com.tencent.qphone.base.util.QLog;

public class PayGameResultCallBack implements IAPPayCallBack {

    final QvipPayBridgeActivity activity;

    final int requestCode;

    public PayGameResultCallBack(QvipPayBridgeActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void PayCallBack(APPayResponseInfo payResponseInfo) {
        int resultCode = -1;
        int payState = -1;
        int provideState = -1;
        int realPayNum = 0;
        int payChannel = -1;
        // Stays empty for a real response; resultMsg is not forwarded.
        String resultText = "";
        if (payResponseInfo != null) {
            realPayNum = payResponseInfo.realSaveNum;
            payChannel = payResponseInfo.payChannel;
            payState = payResponseInfo.payState;
            provideState = payResponseInfo.provideState;
            resultCode = payResponseInfo.resultCode;
        } else {
            resultText = "payResp null";
        }
        // The argument order is code, amount, channel, payState, provideState, text; nothing is
        // reported here.
        QvipPayBridgeActivity.relaySaveResult(activity, requestCode, resultCode, realPayNum, payChannel, payState, provideState, resultText);
    }

    @Override
    public void PayNeedLogin() {
        if (QLog.isColorLevel()) {
            QLog.e("Q.dorrario.pay.QvipPayBridgeActivity", 2, "PayGameNeedLogin");
        }
        QvipPayBridgeActivity.relaySaveResult(activity, requestCode, 5, 0, -1, -1, -1, "pay need login");
    }
}
