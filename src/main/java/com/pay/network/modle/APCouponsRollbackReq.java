package com.pay.network.modle;

import com.pay.http.APHttpReqPost;
import com.pay.tool.APAppDataInterface;
import com.pay.tool.APCommMethod;
import com.pay.tool.APDataInterface;
import com.pay.tool.APToolAES;

import java.util.HashMap;

/**
 * Gives back the coupon an unfinished pay held (mobile_coupons_rollback), so that it can be used
 * again; the answer is the plain ret/msg of APBaseHttpAnsImp.
 */
public class APCouponsRollbackReq extends APHttpReqPost {
	private String couponId = "";

	public APCouponsRollbackReq() {
		super();
		String uri = String.format("/v1/r/%s/mobile_coupons_rollback", APAppDataInterface.singleton().getOfferid());
		setUrl(uri, uri, uri);
	}

	@Override
	public void constructParam() {
		APDataInterface d = APDataInterface.singleton();
		httpParam.reqParam.put("openid", d.getOpenId());
		httpParam.reqParam.put("pf", d.getPf());
		httpParam.reqParam.put("pfkey", d.getPfKey());
		httpParam.reqParam.put("format", "json");
		httpParam.reqParam.put("sdkversion", APCommMethod.getVersion());
		httpParam.reqParam.put("session_token", d.getGUID());
		HashMap<String, String> msg = new HashMap<String, String>();
		msg.put("openid", d.getOpenId());
		msg.put("openkey", d.getOpenKey());
		msg.put("session_id", d.getSessionId());
		msg.put("session_type", d.getSessionType());
		msg.put("token_id", d.getTokenId());
		msg.put("coupon_id", couponId);
		String plain = APCommMethod.MaptoString(msg);
		String key = APAppDataInterface.singleton().getCryptoKey();
		if (key.length() > 0) {
			httpParam.reqParam.put("encrypt_msg", APToolAES.doEncode(plain, key));
			httpParam.reqParam.put("msg_len", Integer.toString(plain.length()));
			httpParam.reqParam.put("key_len", "newkey");
			httpParam.reqParam.put("key_time", APAppDataInterface.singleton().getCryptKeyTime());
		} else {
			httpParam.reqParam.putAll(msg);
		}
	}

	public void startService(String couponId) {
		this.couponId = couponId == null ? "" : couponId;
		startRequest();
	}
}
