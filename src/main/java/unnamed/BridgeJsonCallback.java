/*
 * Turns the outcome of a payment open-service call into a JSON text and hands it to the bridge
 * activity's reportJsonResult, together with the request id and callback name captured at
 * construction. A normal response has ten of its fields copied into a JSONObject. A null response,
 * a failure while building the object, and a need-login signal each send a fixed text with
 * resultCode -1 and a message naming the case.
 */
package unnamed;

import com.pay.api.APPayResponseInfo;
import com.pay.api.IAPPayOpenServiceCallBack;
import com.dorrario.QvipPayBridgeActivity;
import com.tencent.qphone.base.util.QLog;

import org.json.JSONObject;

public class BridgeJsonCallback implements IAPPayOpenServiceCallBack {
    /**
     * These three values are passed back unchanged on every report, so the activity can send each
     * result to the request and callback that started it.
     */
    final QvipPayBridgeActivity activity;
    final String callbackName;
    final int requestId;

    public BridgeJsonCallback(final QvipPayBridgeActivity activity, final int requestId, final String callbackName) {
        this.activity = activity;
        this.requestId = requestId;
        this.callbackName = callbackName;
    }

    @Override
    public void PayOpenServiceCallBack(final APPayResponseInfo info) {
        if (info == null) {
            if (QLog.isColorLevel()) {
                QLog.i("Q.dorrario.pay.QvipPayBridgeActivity", 2, "openService payResponseInfo is null");
            }

            this.activity.reportJsonResult(this.requestId, this.callbackName, "{'resultCode':-1,'resultMsg':'openService payResponseInfo is null'}");
        } else {
            try {
                JSONObject result = new JSONObject();
                String resultMsg = info.resultMsg;
                // Backslashes in the message are doubled before it goes into the JSON, and
                // toString then escapes them again, so a message a\b is stored as a\\b. A null or
                // empty message passes through as it is.
                String escapedMsg = resultMsg;
                if(resultMsg != null && resultMsg.length() > 0) {
                    escapedMsg = resultMsg.replace("\\", "\\\\");
                }

                result.put("resultCode", info.resultCode);
                result.put("realSaveNum", info.realSaveNum);
                result.put("payChannel", info.payChannel);
                result.put("payState", info.payState);
                result.put("provideState", info.provideState);
                result.put("resultMsg", escapedMsg);
                result.put("extendInfo", info.extendInfo);
                result.put("payReserve1", info.payReserve1);
                result.put("payReserve2", info.payReserve2);
                result.put("payReserve3", info.payReserve3);
                if (QLog.isColorLevel()) {
                    QLog.i("Q.dorrario.pay.QvipPayBridgeActivity", 2, "openService result:" + result.toString());
                }

                this.activity.reportJsonResult(this.requestId, this.callbackName, result.toString());
            } catch (Exception e) {
                if (QLog.isColorLevel()) {
                    QLog.i("Q.dorrario.pay.QvipPayBridgeActivity", 2, "openService result json exception");
                }

                this.activity.reportJsonResult(this.requestId, this.callbackName, "{'resultCode':-1,'resultMsg':'openService result json exception'}");
                e.printStackTrace();
            }
        }
    }

    @Override
    public void PayOpenServiceNeedLogin() {
        if (QLog.isColorLevel()) {
            QLog.i("Q.dorrario.pay.QvipPayBridgeActivity", 2, "openService auth login is error");
        }

        this.activity.reportJsonResult(this.requestId, this.callbackName, "{'resultCode':-1,'resultMsg':'openService auth login is error NeedLogin'}");
    }
}
