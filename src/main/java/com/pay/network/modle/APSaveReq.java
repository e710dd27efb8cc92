package com.pay.network.modle;

import com.pay.http.APHttpReqPost;
import com.pay.tool.APAppDataInterface;
import com.pay.tool.APCommMethod;
import com.pay.tool.APDataInterface;
import com.pay.tool.APMonthDataInterface;
import com.pay.tool.APToolAES;

import java.util.HashMap;

/**
 * The save (pay order) request: mobile_save for game coins and account saves, mobile_save_goods
 * for goods, mobile_save_month for a month service.
 */
public class APSaveReq extends APHttpReqPost {
	private HashMap<String, String> fields = new HashMap<String, String>();
	private final int saveType;

	public APSaveReq(int saveType) {
		super();
		this.saveType = saveType;
		String path = saveType == 1 ? "/v1/r/%s/mobile_save_goods"
				: saveType == 4 ? "/v1/r/%s/mobile_save_month" : "/v1/r/%s/mobile_save";
		String uri = String.format(path, APAppDataInterface.singleton().getOfferid());
		setUrl(uri, uri, uri);
	}

	@Override
	public void constructParam() {
		APDataInterface d = APDataInterface.singleton();
		HashMap<String, String> msg = new HashMap<String, String>(fields);
		msg.put("openid", d.getOpenId());
		msg.put("openkey", d.getOpenKey());
		msg.put("session_id", d.getSessionId());
		msg.put("session_type", d.getSessionType());
		msg.put("zoneid", d.getZoneId());
		msg.put("save_type", String.valueOf(saveType));
		msg.put("buy_quantity", d.getSaveNumber());
		msg.put("acct_type", d.getAcctType());
		if (saveType == 4) {
			msg.put("service_code", APMonthDataInterface.singleton().getServiceCode());
			msg.put("auto_pay", APMonthDataInterface.singleton().getAutoPay());
		}
		String plain = APCommMethod.MaptoString(msg);
		httpParam.reqParam.put("openid", d.getOpenId());
		httpParam.reqParam.put("pf", d.getPf());
		httpParam.reqParam.put("pfkey", d.getPfKey());
		httpParam.reqParam.put("format", "json");
		httpParam.reqParam.put("sdkversion", APCommMethod.getVersion());
		httpParam.reqParam.put("session_token", d.getGUID());
		String key = APAppDataInterface.singleton().getCryptoKey();
		httpParam.reqParam.put("encrypt_msg", APToolAES.doEncode(plain, key));
		httpParam.reqParam.put("msg_len", Integer.toString(plain.length()));
		httpParam.reqParam.put("key_len", "newkey");
		httpParam.reqParam.put("key_time", APAppDataInterface.singleton().getCryptKeyTime());
	}

	public void startService(HashMap<String, String> fields) {
		this.fields = fields;
		startRequest();
	}
}
