package com.pay.api;

/**
 * Result of one pay, balance or open-service flow as the caller's IAPPayCallBack gets it.
 */
public class APPayResponseInfo {
	/** 0 success, -1 error, 2 cancelled, 3 parameter error. */
	public int resultCode = -1;
	/** -1 unknown, 0 paid, 1 user cancelled, 2 error. */
	public int payState = -1;
	/** -1 unknown, 0 delivered. */
	public int provideState = -1;
	public int payChannel = -1;
	public int realSaveNum = 0;
	public String resultMsg = "";
	public String extendInfo = "";
	public String payReserve1 = "";
	public String payReserve2 = "";
	public String payReserve3 = "";

	@Override
	public String toString() {
		return "resultCode=" + resultCode + "&payState=" + payState + "&provideState=" + provideState
				+ "&payChannel=" + payChannel + "&realSaveNum=" + realSaveNum + "&resultMsg=" + resultMsg
				+ "&extendInfo=" + extendInfo;
	}
}
