/*
 * Relays the payment outcome from the web service screen. Each callback finishes the web activity,
 * calls setHavedView(false), then forwards to the matching static method on APAndroidPayAPI.
 */
package com.pay.ui.payCenter;

import com.pay.api.APAndroidPayAPI;
import com.pay.api.APPayResponseInfo;
import com.pay.api.IAPPayCallBack;
import com.pay.tool.APAppDataInterface;

final class PayResultCallBack implements IAPPayCallBack {

	private APOpenServiceWebActivity activity;

	PayResultCallBack(APOpenServiceWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void PayCallBack( APPayResponseInfo resp) {
		activity.finish();
		APAppDataInterface.singleton().setHavedView(false);
		APAndroidPayAPI.PayCallBack(resp);
	}

	@Override
	public final void PayNeedLogin() {
		activity.finish();
		APAppDataInterface.singleton().setHavedView(false);
		APAndroidPayAPI.PayNeedLogin();
	}

}
