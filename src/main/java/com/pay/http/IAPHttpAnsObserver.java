package com.pay.http;

/**
 * Told on the main thread how a request ended.
 */
public interface IAPHttpAnsObserver {
	void onFinish(APBaseHttpAns ans);

	void onError(APBaseHttpAns ans);

	void onStop(APBaseHttpAns ans);
}
