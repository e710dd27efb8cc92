package com.pay.api;

/** Result of a game-coin pay for its caller. */
public interface IAPPayGameServiceCallBack {
	void PayGameServiceCallBack(APPayResponseInfo responseInfo);

	void PayGameNeedLogin();
}
