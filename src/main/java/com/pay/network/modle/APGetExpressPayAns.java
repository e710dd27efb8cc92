package com.pay.network.modle;

import com.pay.http.APBaseHttpAnsImp;
import com.pay.http.APBaseHttpReq;
import com.pay.http.APHttpHandle;
import com.pay.http.IAPHttpAnsObserver;

import java.util.HashMap;

import org.json.JSONObject;

/** Answer of get_express_channel: the channel to pay through at once, or "" for the channel list. */
public class APGetExpressPayAns extends APBaseHttpAnsImp {
	private String express = "";

	public APGetExpressPayAns(APHttpHandle handle, IAPHttpAnsObserver observer, HashMap hashMap, String key) {
		super(handle, observer, hashMap, key);
		this.realClassName = "APGetExpressPayAns";
	}

	@Override
	public void onFinishAns(byte[] data, APBaseHttpReq req) {
		super.onFinishAns(data, req);
		if (data == null) {
			resultCode = -1;
			return;
		}
		try {
			JSONObject o = new JSONObject(new String(data));
			resultCode = o.getInt("ret");
			resultMsg = o.optString("msg", "");
			express = o.optString("express", "");
		} catch (Exception e) {
			resultCode = -1;
		}
	}

	public String getExpress() {
		return express;
	}
}
