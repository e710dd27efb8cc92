package com.pay.buyManager;

/** The user's login expired while a pay manager worked. */
public interface IAPLoginCallBack {
	void onLoginFail();
}
