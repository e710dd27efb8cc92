/*
 * Receives a subscription payment outcome from the pay SDK and relays it to the bridge activity
 * through relaySubscribeResult, keyed by the callback type and id given at construction. Each path
 * also reports to VACDReportUtil under the shared report sequence, and logs when colour-level
 * logging is on. A login-needed signal, a null response and a JSON failure each relay code -1 with
 * a fixed message. Otherwise the response's fields are relayed as a JSON object along with the
 * SDK's own result code.
 */
package unnamed;

import com.pay.api.APPayResponseInfo;
import com.pay.api.IAPPayCallBack;
import com.dorrario.activity.QvipPayBridgeActivity;
import com.tencent.mobileqq.activity.qwallet.report.VACDReportUtil;
import com.tencent.qphone.base.util.QLog;

import org.json.JSONObject;

public class SubscribePayCallback implements IAPPayCallBack {
	
	final QvipPayBridgeActivity activity;
	final int callbackType;
	final String callbackId;
	
	public SubscribePayCallback(QvipPayBridgeActivity activity, int callbackType, String callbackId) {
		this.activity=activity;
		this.callbackType=callbackType;
		this.callbackId=callbackId;
	}

	@Override
	public void PayNeedLogin() {
		VACDReportUtil.report(com.dorrario.utils.DorraRioUtils.mReportSeq, null, "SDKcallback", null, 9000001, "PayNeedLogin");
		if (QLog.isColorLevel()) {
			QLog.e("Q.dorrario.pay.QvipPayBridgeActivity", 2, "doSubscribeMonthCardPay auth login is error");
		}
		QvipPayBridgeActivity.relaySubscribeResult(activity, callbackType, callbackId, -1, "{'resultCode':-1,'resultMsg':'doSubscribeMonthCardPay auth login is error NeedLogin'}");
	}

	@Override
	public void PayCallBack(APPayResponseInfo payResponseInfo) {
		// The query form of the response is computed once and attached to each report in the
		// non-null branch.
		String responseInfo = QvipPayBridgeActivity.buildPayResponseQuery(payResponseInfo);
		if (payResponseInfo != null) {
			try {
				JSONObject result = new JSONObject();
				String resultMsg = payResponseInfo.resultMsg;
				if (resultMsg != null && resultMsg.length() > 0) {
					// Backslashes are doubled, so a\b becomes a\\b. Null or empty messages are
					// left as they are.
					resultMsg = resultMsg.replace("\\", "\\\\");
				}

				result.put("resultCode", payResponseInfo.resultCode);
				result.put("realSaveNum", payResponseInfo.realSaveNum);
				result.put("payChannel", payResponseInfo.payChannel);
				result.put("payState", payResponseInfo.payState);
				result.put("provideState", payResponseInfo.provideState);
				result.put("resultMsg", resultMsg);
				result.put("extendInfo", payResponseInfo.extendInfo);
				result.put("payReserve1", payResponseInfo.payReserve1);
				result.put("payReserve2", payResponseInfo.payReserve2);
				result.put("payReserve3", payResponseInfo.payReserve3);
				// Success is reported as 0 with no message. Any other code is reported with the
				// SDK's original, unescaped message.
				if (payResponseInfo.resultCode == 0) {
					VACDReportUtil.report(com.dorrario.utils.DorraRioUtils.mReportSeq, null, "SDKcallback", responseInfo,
							0, null);
				} else {
					VACDReportUtil.report(com.dorrario.utils.DorraRioUtils.mReportSeq, null, "SDKcallback", responseInfo,
							payResponseInfo.resultCode, payResponseInfo.resultMsg);
				}
				if (QLog.isColorLevel()) {
					QLog.i("Q.dorrario.pay.QvipPayBridgeActivity", 2, "doSubscribeMonthCardPay result:" + result.toString());
				}
				// The relayed code is the SDK result code itself, so a non-zero code reaches the
				// caller as given.
				QvipPayBridgeActivity.relaySubscribeResult(activity, callbackType, callbackId, payResponseInfo.resultCode, result.toString());
			} catch (Exception e) {
				// Any exception while building, reporting or relaying lands here. It is reported
				// as 668807 with its message and then relayed as -1.
				VACDReportUtil.report(com.dorrario.utils.DorraRioUtils.mReportSeq, null, "SDKcallback", responseInfo, 668807, e.getMessage());
				if (QLog.isColorLevel()) {
					QLog.e("Q.dorrario.pay.QvipPayBridgeActivity", 2, "subscribeMonthCardPay result json exception");
				}
				QvipPayBridgeActivity.relaySubscribeResult(activity, callbackType, callbackId, -1, "{'resultCode':-1,'resultMsg':'subscribeMonthCardPay result json exception'}");
				e.printStackTrace();
			}
			return;
		} else {
			// A null response is reported under the same 668807 code, with no query string.
			VACDReportUtil.report(com.dorrario.utils.DorraRioUtils.mReportSeq, null, "SDKcallback", null, 668807, "payResponseInfo is null");
			if (QLog.isColorLevel()) {
				QLog.e("Q.dorrario.pay.QvipPayBridgeActivity", 2, "doSubscribeMonthCardPay payResponseInfo is null");
			}
			QvipPayBridgeActivity.relaySubscribeResult(activity, callbackType, callbackId, -1, "{'resultCode':-1,'resultMsg':'doSubscribeMonthCardPay payResponseInfo is null'}");
		}
	}
	
}
