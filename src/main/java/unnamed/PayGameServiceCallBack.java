/*
 * Handles the payment SDK callback for a goods purchase. It reports the full response through
 * VACDReportUtil.a, maps the SDK result code to a bridge code, and passes that code with the
 * stored request code to QvipPayBridgeActivity.relayGoodsPayResult. Every call relays exactly
 * once. A null response relays -1 with "payResp null"; a login request reports 9000001 and relays
 * 5.
 */
package unnamed;

import com.pay.api.APPayResponseInfo;
import com.pay.api.IAPPayCallBack;
import com.dorrario.activity.QvipPayBridgeActivity;
import com.tencent.mobileqq.activity.qwallet.report.VACDReportUtil;
import com.tencent.qphone.base.util.QLog;

public class PayGameServiceCallBack implements IAPPayCallBack {
    final QvipPayBridgeActivity activity;

    final int requestCode;

    public PayGameServiceCallBack(QvipPayBridgeActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void PayCallBack(APPayResponseInfo payResponseInfo) {
        if (QLog.isColorLevel()) {
            QLog.i("Q.dorrario.pay.QvipPayBridgeActivity", 2, "PayGameServiceCallBack");
        }
        int provideState = -1;
        int payState = -1;
        int realPayNum = 0;
        int payChannel = -1;
        // These defaults, code -1 and the text "payResp null", remain only when payResponseInfo is
        // null.
        String resultText = "payResp null";
        int resultCode = -1;
        if (payResponseInfo != null) {
            if (QLog.isColorLevel()) {
                QLog.i("Q.dorrario.pay.QvipPayBridgeActivity", 2, "PayGameServiceCallBackpay resultcode:" + payResponseInfo.resultCode);
            }
            // Readable text for the relay, e.g. "result:0,resultMsg:ok".
            resultText = "result:" + payResponseInfo.resultCode + ",resultMsg:" + payResponseInfo.resultMsg;
            realPayNum = payResponseInfo.realSaveNum;
            payChannel = payResponseInfo.payChannel;
            payState = payResponseInfo.payState;
            provideState = payResponseInfo.provideState;
            // The keys are appended without separators, e.g. "rc=0rm=okrsn=100pc=…"; a null field
            // appears as "null".
            StringBuilder sbPayResp = new StringBuilder();
            sbPayResp.append("rc=").append(payResponseInfo.resultCode);
            sbPayResp.append("rm=").append(payResponseInfo.resultMsg);
            sbPayResp.append("rsn=").append(payResponseInfo.realSaveNum);
            sbPayResp.append("pc=").append(payResponseInfo.payChannel);
            sbPayResp.append("ps=").append(payResponseInfo.payState);
            sbPayResp.append("pds=").append(payResponseInfo.provideState);
            sbPayResp.append("ei=").append(payResponseInfo.extendInfo);
            sbPayResp.append("pr1=").append(payResponseInfo.payReserve1);
            sbPayResp.append("pr2=").append(payResponseInfo.payReserve2);
            sbPayResp.append("pr3=").append(payResponseInfo.payReserve3);
            // Success is reported with no message; any other code carries the raw resultMsg.
            if (payResponseInfo.resultCode == 0) {
                VACDReportUtil.a(com.dorrario.utils.DorraRioUtils.mReportSeq, null, "SDKcallback", sbPayResp.toString(), 0, null);
            } else {
                VACDReportUtil.a(com.dorrario.utils.DorraRioUtils.mReportSeq, null, "SDKcallback", sbPayResp.toString(), payResponseInfo.resultCode, payResponseInfo.resultMsg);
            }
            // SDK code 0 maps to 0, or to 6 when payState is 2; SDK code 2 maps to 6; any other
            // code leaves -1. For example, resultCode 0 with payState 2 gives 6, and resultCode 3
            // gives -1.
            if (payResponseInfo.resultCode == 0) {
                resultCode = 0;
                if (payResponseInfo.payState == 2) {
                    resultCode = 6;
                }
            } else if (payResponseInfo.resultCode == 2) {
                resultCode = 6;
            }
        }
        // The argument order is code, amount, channel, payState, provideState, text.
        QvipPayBridgeActivity.relayGoodsPayResult(activity, requestCode, resultCode, realPayNum, payChannel, payState, provideState, resultText);
    }

    @Override
    public void PayNeedLogin() {
        VACDReportUtil.a(com.dorrario.utils.DorraRioUtils.mReportSeq, null, "SDKcallback", null, 9000001, "PayNeedLogin");
        if (QLog.isColorLevel()) {
            QLog.e("Q.dorrario.pay.QvipPayBridgeActivity", 2, "PayGameNeedLogin");
        }
        QvipPayBridgeActivity.relayGoodsPayResult(activity, requestCode, 5, 0, -1, -1, -1, "pay need login");
    }
}
