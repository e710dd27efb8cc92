package com.pay.buyManager;

/** How a key fetch (APGetKeyManager) ended. */
public interface IAPGetKeyCallBack {
	void onGetKeySucc(String succdesc);

	void onGetKeyFail(int errorCode, String errorInfo);

	void onGetKeyCancel();
}
