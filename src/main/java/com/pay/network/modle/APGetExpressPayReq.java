package com.pay.network.modle;

import com.pay.http.APHttpReqPost;
import com.pay.tool.APAppDataInterface;
import com.pay.tool.APCommMethod;
import com.pay.tool.APDataInterface;

/** Asks which channel to pay through at once (the express channel) for the current user. */
public class APGetExpressPayReq extends APHttpReqPost {

	public APGetExpressPayReq() {
		super();
		String uri = String.format("/v1/r/%s/get_express_channel", APAppDataInterface.singleton().getOfferid());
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
		httpParam.reqParam.put("format", "json");
		httpParam.reqParam.put("sdkversion", APCommMethod.getVersion());
	}

	public void startService() {
		startRequest();
	}
}
