/*
 * Builds a POST request for an image verification code for the current offer. The constructor puts
 * the offer id into the request path. startService stores the pay method and then starts the
 * request. constructParam writes session, platform, format, version, key-time and pay-method
 * fields into the request parameters.
 */
package com.pay.network.modle;

import com.pay.http.APHttpReqPost;
import com.pay.tool.APAppDataInterface;
import com.pay.tool.APCommMethod;
import com.pay.tool.APDataInterface;

/**
 * 
 *	 获取验证码请求
 */
public class APGetVerifyCodeReq extends APHttpReqPost {

	/**
	 * Assigned only in startService; it stays null if the request is started any other way.
	 */
	private String payMethod;

	public APGetVerifyCodeReq() {
		String offerid = APAppDataInterface.singleton().getOfferid();
		// The same offer-scoped path is passed for all three URL arguments.
		setUrl(String.format("/v1/r/%s/mobile_get_image", offerid),
				String.format("/v1/r/%s/mobile_get_image", offerid),
				String.format("/v1/r/%s/mobile_get_image", offerid));
	}

	@Override
	public void constructParam() {

		APDataInterface apdi = APDataInterface.singleton();

		httpParam.reqParam.put("openid", apdi.getOpenId());
		httpParam.reqParam.put("openkey", apdi.getOpenKey());
		httpParam.reqParam.put("session_id", apdi.getSessionId());
		httpParam.reqParam.put("session_type", apdi.getSessionType());
		httpParam.reqParam.put("pf", apdi.getPf());
		httpParam.reqParam.put("pfkey", apdi.getPfKey());

		httpParam.reqParam.put("type", "bin");
		httpParam.reqParam.put("format", "json");
		httpParam.reqParam.put("sdkversion", APCommMethod.getVersion());

		httpParam.reqParam.put("session_token", apdi.getGUID());

		// Uses whatever startService last stored.
		httpParam.reqParam.put("pay_method", payMethod);

		httpParam.reqParam.put("key_len", "newkey");
		httpParam.reqParam.put("key_time", APAppDataInterface.singleton().getCryptKeyTime());

		// offer_id is added as a parameter only when the environment is exactly "dev".
		if (APAppDataInterface.singleton().getEnv().equals("dev")) {
			httpParam.reqParam.put("offer_id", APAppDataInterface.singleton()
					.getOfferid());
		}

	}

	public void startService(String payMethod) {
		this.payMethod = payMethod;
		startRequest();
	}

}
