package com.pay.api.request;

/** Balance query / account (coin and point) save. */
public class APAccountRequest extends APBaseRequest {
	public String balanceType = "";
	public String balanceExtras = "";
}
