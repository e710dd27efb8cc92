package com.pay.network.modle;

import com.pay.http.APHttpReqPost;
import com.pay.tool.APAppDataInterface;
import com.pay.tool.APCommMethod;
import com.pay.tool.APDataInterface;

/**
 * Asks for the marketing offers (mobile_mp_info) of the app for the current user; launchNet hands
 * the answer to its caller as it is.
 */
public class APMpInfoReq extends APHttpReqPost {
	private String reqType = "mp";

	public APMpInfoReq() {
		super();
		String uri = String.format("/v1/r/%s/mobile_mp_info", APAppDataInterface.singleton().getOfferid());
		setUrl(uri, uri, uri);
	}

	@Override
	public void constructParam() {
		APDataInterface d = APDataInterface.singleton();
		httpParam.reqParam.put("openid", d.getOpenId());
		httpParam.reqParam.put("openkey", d.getOpenKey());
		httpParam.reqParam.put("session_id", d.getSessionId());
		httpParam.reqParam.put("session_type", d.getSessionType());
		httpParam.reqParam.put("pf", d.getPf());
		httpParam.reqParam.put("pfkey", d.getPfKey());
		httpParam.reqParam.put("req_type", reqType);
		httpParam.reqParam.put("format", "json");
		httpParam.reqParam.put("sdkversion", APCommMethod.getVersion());
	}

	public void startService(String reqType) {
		this.reqType = reqType;
		startRequest();
	}
}
