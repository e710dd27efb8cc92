package com.pay.api.request;

/** Goods purchase: tokenUrl is the order token that the app's server got for the goods. */
public class APGoodsRequest extends APBaseRequest {
	public String tokenUrl = "";
	public String prodcutId = "";

	public void setTokenUrl(String tokenUrl) { this.tokenUrl = tokenUrl; }
}
