/*
 * Forwards the payment SDK's open-service callback to QvipPayBridgeActivity.relayPayStateResult
 * with the stored request code, and does no reporting. A real response passes its result code, a
 * backslash-escaped message and its state fields. A null response, an exception or a login request
 * each send code -5 with payState, provideState and payChannel set to -1 and realSaveNum set to 0.
 */
package unnamed;

import com.pay.api.APPayResponseInfo;
import com.pay.api.IAPPayCallBack;
import com.dorrario.activity.QvipPayBridgeActivity;
import com.tencent.qphone.base.util.QLog;

public class OpenServicePayCallBack implements IAPPayCallBack {

    final QvipPayBridgeActivity activity;

    final int requestCode;

    public OpenServicePayCallBack(QvipPayBridgeActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void PayCallBack(APPayResponseInfo payResponseInfo) {
        if (payResponseInfo != null) {
            try {
                String resultMsg = payResponseInfo.resultMsg;
                String resultMsgNew = resultMsg;
                // Doubles each backslash, e.g. a\b becomes a\\b; a null or empty message is passed
                // on as it is.
                if (resultMsg != null && resultMsg.length() > 0) {
                    // 转义resultMsg中的反斜杠
                    resultMsgNew = resultMsg.replace("\\", "\\\\");
                }
                int resultCode = payResponseInfo.resultCode;
                int payState = payResponseInfo.payState;
                int provideState = payResponseInfo.provideState;
                int realSaveNum = payResponseInfo.realSaveNum;
                int payChannel = payResponseInfo.payChannel;
                // The argument order differs from the order of the reads above: the two state
                // values come before payChannel and realSaveNum.
                QvipPayBridgeActivity.relayPayStateResult(activity, requestCode, resultCode, resultMsgNew, payState, provideState, payChannel, realSaveNum);
            } catch (Exception ex) {
                if (QLog.isColorLevel()) {
                    QLog.e("Q.dorrario.pay.QvipPayBridgeActivity", 2, "open qzone vip openService result  exception");
                }
                QvipPayBridgeActivity.relayPayStateResult(activity, requestCode, -5, "open service exception", -1, -1, -1, 0);
                ex.printStackTrace();
            }
        } else {
            if (QLog.isColorLevel()) {
                QLog.e("Q.dorrario.pay.QvipPayBridgeActivity", 2, "openService payResponseInfo is null");
            }
            QvipPayBridgeActivity.relayPayStateResult(activity, requestCode, -5, "open service payResponseInfo is null", -1, -1, -1, 0);
        }
    }

    @Override
    public void PayNeedLogin() {
        if (QLog.isColorLevel()) {
            QLog.e("Q.dorrario.pay.QvipPayBridgeActivity", 2, "openService auth login is error");
        }
        QvipPayBridgeActivity.relayPayStateResult(activity, requestCode, -5, "openService auth login is error NeedLogin", -1, -1, -1, 0);
    }
}
