package com.pay.network.modle;

import com.pay.http.APHttpReqPost;
import com.pay.tool.APAppDataInterface;
import com.pay.tool.APCommMethod;
import com.pay.tool.APDataInterface;
import com.pay.tool.APToolAES;

import java.util.HashMap;

/**
 * Asks for the goods an order token stands for (mobile_goods_info).
 */
public class APMobileBuyGoodsReq extends APHttpReqPost {
	private String tokenId = "";
	public APMobileBuyGoodsReq() {
		super();
		String uri = String.format("/v1/r/%s/mobile_goods_info", APAppDataInterface.singleton().getOfferid());
		setUrl(uri, uri, uri);
	}

	/** The session fields every request sends; msg goes encrypted with the crypt key when there is one. */
	private void putSession(HashMap<String, String> msg) {
		APDataInterface d = APDataInterface.singleton();
		httpParam.reqParam.put("openid", d.getOpenId());
		httpParam.reqParam.put("pf", d.getPf());
		httpParam.reqParam.put("pfkey", d.getPfKey());
		httpParam.reqParam.put("req_from", "sdk");
		httpParam.reqParam.put("format", "json");
		httpParam.reqParam.put("version", "1");
		httpParam.reqParam.put("sdkversion", APCommMethod.getVersion());
		httpParam.reqParam.put("session_token", d.getGUID());
		msg.put("openid", d.getOpenId());
		msg.put("openkey", d.getOpenKey());
		msg.put("session_id", d.getSessionId());
		msg.put("session_type", d.getSessionType());
		msg.put("zoneid", d.getZoneId());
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

	@Override
	public void constructParam() {
		HashMap<String, String> msg = new HashMap<String, String>();
		msg.put("token_id", tokenId);
		putSession(msg);
	}

	public void startService(String tokenId) {
		this.tokenId = tokenId;
		startRequest();
	}
}
