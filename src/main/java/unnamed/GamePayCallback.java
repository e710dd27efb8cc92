/*
 * Turns the payment SDK's callbacks into one result for the owning GamePayPlugin. It reports the
 * raw response to VACDReportUtil under the plugin's seqNo, then maps the SDK outcome to a result
 * code. It passes that code, the response fields and the payId given at construction to
 * sendPayResult. Each callback method ends in exactly one sendPayResult call.
 */
package unnamed;

import com.pay.api.APPayResponseInfo;
import com.pay.api.IAPPayCallBack;
import com.tencent.mobileqq.activity.qwallet.report.VACDReportUtil;
import com.tencent.qphone.base.util.QLog;

class GamePayCallback implements IAPPayCallBack {
    final GamePayPlugin plugin;
    final int payId;

    GamePayCallback(GamePayPlugin plugin, int payId) {
        this.plugin = plugin;
        this.payId = payId;
    }

    public void PayCallBack(APPayResponseInfo payResp) {
        String errorMsg;
        // These defaults are what is sent when payResp is null, and -1 stays as the code when the
        // result code is not one of the cases handled below.
        int errorCode = -1;
        int realSaveNum = 0;
        int payChannel = -1;
        int payState = -1;
        int provideState = -1;
        if (QLog.isColorLevel()) {
            QLog.i("Q.dorrario.pay.BasePayPluginLogic", 2, "PayGameServiceCallBack");
        }
        StringBuilder errorInfo;
        if (payResp != null) {
            if (QLog.isColorLevel()) {
                QLog.i("Q.dorrario.pay.BasePayPluginLogic", 2, "PayGameServiceCallBackpay resultcode:" + payResp.resultCode);
            }
            errorMsg = "result:" + payResp.resultCode + ",resultMsg:" + payResp.resultMsg;
            realSaveNum = payResp.realSaveNum;
            payChannel = payResp.payChannel;
            payState = payResp.payState;
            provideState = payResp.provideState;
            // Fields are appended with no separators, for example "rc=0rm=...".
            errorInfo = new StringBuilder();
            errorInfo.append("rc=").append(payResp.resultCode);
            errorInfo.append("rm=").append(payResp.resultMsg);
            errorInfo.append("rsn=").append(payResp.realSaveNum);
            errorInfo.append("pc=").append(payResp.payChannel);
            errorInfo.append("ps=").append(payResp.payState);
            errorInfo.append("pds=").append(payResp.provideState);
            errorInfo.append("ei=").append(payResp.extendInfo);
            errorInfo.append("pr1=").append(payResp.payReserve1);
            errorInfo.append("pr2=").append(payResp.payReserve2);
            errorInfo.append("pr3=").append(payResp.payReserve3);
            // A successful call is reported with code 0 and no message, and any other code is
            // reported with the SDK's own code and message.
            if (payResp.resultCode == 0) {
                VACDReportUtil.a(this.plugin.seqNo, null, "SDKcallback", errorInfo.toString(), 0, null);
            } else {
                VACDReportUtil.a(this.plugin.seqNo, null, "SDKcallback", errorInfo.toString(), payResp.resultCode, payResp.resultMsg);
            }
            // Mapping: result 0 gives 0 unless payState is 2, which gives 6. Result 2 also gives
            // 6, and any other result keeps -1. Example: resultCode 0 with payState 2 sends 6.
            if (payResp.resultCode == 0) {
                errorCode = 0;
                if (payResp.payState == 2) {
                    errorCode = 6;
                }
            } else if (payResp.resultCode == 2) {
                errorCode = 6;
            }
        } else {
            // A null response skips the report and sends code -1, realSaveNum 0 and -1 for channel
            // and both states.
            errorMsg = "payResp null";
        }
        this.plugin.sendPayResult(this.payId, errorCode, realSaveNum, payChannel, payState, provideState, errorMsg);
    }

    public void PayNeedLogin() {
        VACDReportUtil.a(this.plugin.seqNo, null, "SDKcallback", null, 9000001, "PayNeedLogin");
        if (QLog.isColorLevel()) {
            QLog.e("Q.dorrario.pay.BasePayPluginLogic", 2, "PayGameNeedLogin");
        }
        // A login request from the SDK always ends the payment with the fixed code 5 and no
        // response fields.
        this.plugin.sendPayResult(this.payId, 5, 0, -1, -1, -1, "pay need login");
    }
}
