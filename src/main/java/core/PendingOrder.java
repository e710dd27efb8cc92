package core;

import com.pay.api.IAPPayCallBack;
import com.pay.api.request.APBaseRequest;

/**
 * One order that APAndroidPayAPI started and that still waits for its result: the request and the
 * caller's callback.
 */
public class PendingOrder {
	public APBaseRequest request;
	public IAPPayCallBack callback;

	public PendingOrder(APBaseRequest request, IAPPayCallBack callback) {
		this.request = request;
		this.callback = callback;
	}
}
