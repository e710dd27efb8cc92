package com.pay.api.request;

/** A plain network call (launchNet): reqType names it. */
public class APNetRequest extends APBaseRequest {
	public String reqType = "";

	public void setReqType(String reqType) { this.reqType = reqType; }
}
