package com.pay.api;

/**
 * Answer of a network call (launchNet, getTransactionFlow): reqType names the call.
 */
public interface IAPNetCallBack {
	void MidasNetFinish(String reqType, String result);

	void MidasNetError(String reqType, int errorCode, String errorMsg);

	void MidasNetStop(String reqType);
}
