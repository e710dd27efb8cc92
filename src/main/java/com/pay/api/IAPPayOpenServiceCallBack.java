package com.pay.api;

/** Result of a month-service (open service) pay for its caller. */
public interface IAPPayOpenServiceCallBack {
	void PayOpenServiceCallBack(APPayResponseInfo responseInfo);

	void PayOpenServiceNeedLogin();
}
