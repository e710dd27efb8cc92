package com.pay.buyManager;

/** Told when Tenpay returns to the SDK, with Tenpay's result code. */
public interface IAPCallTenpayCallBack {
	void onCallBack(int resultCode);
}
