/*
 * Handles the query button on the delayed result screen. With pay channel 6, a send state of
 * "send" and save type 4, it reports an acknowledgement and closes the screen. Otherwise it shows
 * a loading message, reports a check event and queries the order state. Channel 6 queries through
 * NetClient.queryOrder with the merchant key, and channel 5 through a mcardstatus request with the
 * merchant id. Both answer to the activity's httpObserver.
 */
package app.zalberia.ui;

import android.view.View;

import com.pay.http.IAPHttpAnsObserver;
import com.pay.ui.common.APInternalResultActivity;
import com.pay.ui.common.APUICommonMethod;

public final class ResultQueryClickListener implements View.OnClickListener {

	final APInternalResultActivity activity;

	public ResultQueryClickListener(APInternalResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// getSendState is checked for null before equals, so a missing state falls through to the
		// query branch.
		if (APInternalResultActivity.getPayChannel(activity) == 6 && APInternalResultActivity.getSendState(activity) != null && APInternalResultActivity.getSendState(activity).equals("send")
				&& APInternalResultActivity.getSaveType(activity) == 4) {
			PayReporter.getInstance()
					.addDetailedRecord("sdk.delay.iknow", APInternalResultActivity.getIknowSource(activity), SdkConfig.getInstance().getReportUrl(), "6", null);
			activity.close();
		} else {
			APUICommonMethod.showLoading(activity, "正在查询支付结果");
			PayReporter.getInstance()
					.addDetailedRecord("sdk.delay.check", APInternalResultActivity.getCheckSource(activity), SdkConfig.getInstance().getReportUrl(), "6", null);
			// For channels other than 5 and 6, the loading message is shown and the check is
			// reported, but no query is sent.
			if (APInternalResultActivity.getPayChannel(activity) == 6) {
				NetClient netClient = NetClient.getInstance();
				String merchantKey = SdkConfig.getInstance().getMerchantKey();
				netClient.queryOrder(merchantKey, activity.httpObserver);
			} else if (APInternalResultActivity.getPayChannel(activity) == 5) {
				NetClient netClient = NetClient.getInstance();
				String merchantId = SdkConfig.getInstance().getMerchantId();
				IAPHttpAnsObserver observer = activity.httpObserver;
				// 发起 mcardstatus 查询请求
				MCardStatusRequest request = new MCardStatusRequest();
				// Reuses NetClient's request queue and sends the answer to the same observer as
				// the channel 6 query.
				request.httpAns = new MCardHttpAns(NetworkManager.getInstance(), observer, netClient.requestQueue, "mcardstatus");
				request.merchantId = merchantId;
				request.startRequest();
			}
		}
	}
}
