package com.pay.network.modle;

import com.pay.http.APHttpReqPost;
import com.pay.tool.APAppDataInterface;
import com.pay.tool.APCommMethod;
import com.pay.tool.APDataInterface;

/** Asks for the security check's SMS code (mobile_mb_smscode); smsInfo names the check the save asked for. */
public class APMbSmsCodeReq extends APHttpReqPost {
	private String smsInfo = "";

	public APMbSmsCodeReq() {
		super();
		String uri = String.format("/v1/r/%s/mobile_mb_smscode", APAppDataInterface.singleton().getOfferid());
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
		httpParam.reqParam.put("token_id", d.getTokenId());
		httpParam.reqParam.put("sms_info", smsInfo == null ? "" : smsInfo);
		httpParam.reqParam.put("format", "json");
		httpParam.reqParam.put("sdkversion", APCommMethod.getVersion());
	}

	public void startService(String smsInfo) {
		this.smsInfo = smsInfo;
		startRequest();
	}
}
