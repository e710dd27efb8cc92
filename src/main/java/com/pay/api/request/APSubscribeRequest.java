package com.pay.api.request;

/** Subscription (recurring month service). */
public class APSubscribeRequest extends APMonthRequest {
	public String couponId = "";

	public void setCouponId(String couponId) { this.couponId = couponId; }
}
