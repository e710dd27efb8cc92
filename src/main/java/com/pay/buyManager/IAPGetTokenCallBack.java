package com.pay.buyManager;

/** How an order token request (APGetTokenManager) ended. */
public interface IAPGetTokenCallBack {
	void onGetTokenSucc(String token);

	void onGetTokenFail(String errorMsg);

	void onLoginValid();
}
