package com.pay.buyManager;

/** The buy information of a save type is there (APGetBuyInfoManager). */
public interface IAPGetBuyInfoCallBack {
	void onSucc(int saveType);
}
