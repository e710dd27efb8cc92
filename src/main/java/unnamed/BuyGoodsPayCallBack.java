/*
 * Turns the payment SDK's purchase callback into a JSON result string and hands it, with the
 * stored request code and callback name, to QvipPayBridgeActivity.relayCallbackResult. Success,
 * JSON failure, null response and login request each relay exactly once. Before relaying, each
 * path passes the report sequence, the "SDKcallback" tag and a result code to VACDReportUtil.a.
 * Failures relay resultCode -1 with a fixed message string.
 */
package unnamed;

import com.pay.api.APPayResponseInfo;
import com.pay.api.IAPPayCallBack;
import com.dorrario.activity.QvipPayBridgeActivity;
import com.tencent.mobileqq.activity.qwallet.report.VACDReportUtil;
import com.tencent.qphone.base.util.QLog;

import org.json.JSONObject;

public class BuyGoodsPayCallBack implements IAPPayCallBack {

    /**
     * The bridge activity that receives the relayed result; requestCode and callbackName are
     * passed back to it unchanged with every result.
     */
    final QvipPayBridgeActivity activity;

    final int requestCode;
    final String callbackName;

    public BuyGoodsPayCallBack(QvipPayBridgeActivity activity, int requestCode, String callbackName) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.callbackName = callbackName;
    }

    @Override
    public void PayCallBack(APPayResponseInfo payResponseInfo) {
        // Built before the null check, so payResponseInfo may still be null here; the null branch
        // below reports null instead of this query.
        String payRespQuery = QvipPayBridgeActivity.buildPayResponseQuery(payResponseInfo);
        if (payResponseInfo != null) {
            try {
                String resultMsg = payResponseInfo.resultMsg;
                String replacedResultMsg = resultMsg;
                // Backslashes are doubled only in the copy that goes into the JSON, e.g. a\b
                // becomes a\\b; the failure report below still gets the original resultMsg.
                if (resultMsg != null && resultMsg.length() > 0) {
                    // 转义resultMsg中的反斜杠
                    replacedResultMsg = resultMsg.replace("\\", "\\\\");
                }
                String result;
                JSONObject json = new JSONObject();
                json.put("resultCode", payResponseInfo.resultCode);// 支付结果码
                json.put("realSaveNum", payResponseInfo.realSaveNum);
                json.put("payChannel", payResponseInfo.payChannel);// 支付渠道
                json.put("payState", payResponseInfo.payState);// 支付状态
                json.put("provideState", payResponseInfo.provideState);
                json.put("resultMsg", replacedResultMsg);
                json.put("extendInfo", payResponseInfo.extendInfo);
                json.put("payReserve1", payResponseInfo.payReserve1);// 预留字段
                json.put("payReserve2", payResponseInfo.payReserve2);// 预留字段
                json.put("payReserve3", payResponseInfo.payReserve3);// 预留字段
                // Any exception from building the JSON, reporting or relaying ends in the catch
                // block, which relays -1 instead.
                result = json.toString();
                if (QLog.isColorLevel()) {
                    QLog.i("Q.dorrario.pay.QvipPayBridgeActivity", 2, "buyGoods result:" + result);
                }
                // Code 0 is reported with no message; any other code is reported together with the
                // raw, unescaped resultMsg.
                if (payResponseInfo.resultCode == 0) {
                    VACDReportUtil.a(com.dorrario.utils.DorraRioUtils.mReportSeq, null, "SDKcallback", payRespQuery, 0, null);
                } else {
                    VACDReportUtil.a(com.dorrario.utils.DorraRioUtils.mReportSeq, null, "SDKcallback", payRespQuery, payResponseInfo.resultCode, payResponseInfo.resultMsg);
                }
                // resultCode goes out twice: as its own argument and inside the JSON string.
                QvipPayBridgeActivity.relayCallbackResult(activity, requestCode, callbackName, payResponseInfo.resultCode, result);
            } catch (Exception e) {
                // Reports the fixed code 668807 with the exception message; the null-response
                // branch below uses the same code.
                VACDReportUtil.a(com.dorrario.utils.DorraRioUtils.mReportSeq, null, "SDKcallback", payRespQuery, 668807, e.getMessage());
                if (QLog.isColorLevel()) {
                    QLog.e("Q.dorrario.pay.QvipPayBridgeActivity", 2, "buyGoods result json exception:" + e.getMessage());
                }
                // A hand-written fallback string, not built with JSONObject.
                QvipPayBridgeActivity.relayCallbackResult(activity, requestCode, callbackName, -1, "{'resultCode':-1,'resultMsg':'buyGoods result json exception'}");
                e.printStackTrace();
            }
        } else {
            VACDReportUtil.a(com.dorrario.utils.DorraRioUtils.mReportSeq, null, "SDKcallback", null, 668807, "payResponseInfo is null");
            if (QLog.isColorLevel()) {
                QLog.e("Q.dorrario.pay.QvipPayBridgeActivity", 2, "buyGoods payResponseInfo is null");
            }
            QvipPayBridgeActivity.relayCallbackResult(activity, requestCode, callbackName, -1, "{'resultCode':-1,'resultMsg':'buyGoods payResponseInfo is null'}");
        }
    }

    @Override
    public void PayNeedLogin() {
        // Called by the SDK instead of PayCallBack when login is needed; it is reported with code
        // 9000001 and relayed as -1, like the other failure paths.
        VACDReportUtil.a(com.dorrario.utils.DorraRioUtils.mReportSeq, null, "SDKcallback", null, 9000001, "PayNeedLogin");
        if (QLog.isColorLevel()) {
            QLog.e("Q.dorrario.pay.QvipPayBridgeActivity", 2, "buyGoods auth login is error");
        }
        QvipPayBridgeActivity.relayCallbackResult(activity, requestCode, callbackName, -1, "{'resultCode':-1,'resultMsg':'buyGoods auth login is error NeedLogin'}");
    }
}
