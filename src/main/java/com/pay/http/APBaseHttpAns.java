package com.pay.http;

import java.util.HashMap;

/**
 * The answer side of one request: the request thread hands it the received bytes
 * (onFinishAns ... on that thread), then the handle tells the observer on the main thread.
 * Subclasses parse the body in onFinishAns and set resultCode / resultMsg.
 */
public class APBaseHttpAns {
	protected APHttpHandle httpHandle;
	protected IAPHttpAnsObserver observer;
	protected HashMap httpReqMap;
	protected String httpReqKey;
	public String realClassName = "APBaseHttpAns";

	protected int resultCode = -1;
	protected String resultMsg = "";
	protected String errorMsg = "";
	protected String innerErrCode = "";
	protected String errorMessage = "";

	public APBaseHttpAns(APHttpHandle handle, IAPHttpAnsObserver observer, HashMap hashMap, String key) {
		this.httpHandle = handle == null ? APHttpHandle.getIntanceHandel() : handle;
		this.observer = observer;
		this.httpReqMap = hashMap;
		this.httpReqKey = key;
	}

	/** Registers the observer again for a resent request (kept as it is; the resend reuses it). */
	public void reRegister() {
		if (httpReqMap != null && httpReqKey != null) {
			httpReqMap.remove(httpReqKey);
		}
	}

	public void setObserver(IAPHttpAnsObserver observer) {
		this.observer = observer;
	}

	public IAPHttpAnsObserver getObserver() {
		return observer;
	}

	public int getResultCode() {
		return resultCode;
	}

	public String getResultMessage() {
		return resultMsg == null || resultMsg.length() == 0 ? errorMsg : resultMsg;
	}

	public String getErrorMessage() {
		return errorMsg == null || errorMsg.length() == 0 ? resultMsg : errorMsg;
	}

	public String getInnerErrCode() {
		return innerErrCode;
	}

	public String getHttpReqKey() {
		return httpReqKey;
	}

	// ---- called on the request thread ----
	public void onStartAns(APBaseHttpReq req) {
	}

	public void onReceiveAns(byte[] data, int length, long total, APBaseHttpReq req) {
	}

	public void onFinishAns(byte[] data, APBaseHttpReq req) {
	}

	public void onErrorAns(APBaseHttpReq req) {
	}

	public void onStopAns(APBaseHttpReq req) {
	}

	// ---- the request's end, from the request thread; the observer hears it on the main thread ----
	public void onStart(APBaseHttpReq req) {
		onStartAns(req);
	}

	public void onFinish(APBaseHttpReq req) {
		onFinishAns(req == null ? null : req.getContent(), req);
		if (httpReqMap != null && httpReqKey != null) {
			httpReqMap.remove(httpReqKey);
		}
		httpHandle.post(this, APHttpHandle.FINISH);
	}

	public void onError(APBaseHttpReq req, int errorCode, String errorMsg) {
		if (this.resultCode == 0 || this.resultCode == -1) {
			this.resultCode = errorCode;
		}
		if (errorMsg != null && errorMsg.length() > 0) {
			this.errorMsg = errorMsg;
		}
		onErrorAns(req);
		if (httpReqMap != null && httpReqKey != null) {
			httpReqMap.remove(httpReqKey);
		}
		httpHandle.post(this, APHttpHandle.ERROR);
	}

	public void onStop(APBaseHttpReq req) {
		onStopAns(req);
		httpHandle.post(this, APHttpHandle.STOP);
	}
}
