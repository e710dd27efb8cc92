package com.pay.buyManager;

/** Tenpay's answer for the channel list: result code, the user's attributes and Tenpay balance. */
public interface IAPTenpayCallBack {
	void onTenpayData(int retCode, String html, String cftOrderId, String custom);
}
