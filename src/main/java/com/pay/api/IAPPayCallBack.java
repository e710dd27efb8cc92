package com.pay.api;

public interface IAPPayCallBack
{
	/**
	 * 支付结果状态
	 * @param responseInfo 支付结果对象
	 */
	public abstract void PayCallBack(APPayResponseInfo responseInfo);

	/**
	 * Delivered instead of PayCallBack when the flow ends needing login.
	 */
	public abstract void PayNeedLogin();
}
