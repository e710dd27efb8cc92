package com.pay.network.modle;

import com.pay.http.APBaseHttpAnsImp;
import com.pay.http.APBaseHttpReq;
import com.pay.http.APHttpHandle;
import com.pay.http.IAPHttpAnsObserver;

import java.util.HashMap;

import org.json.JSONObject;

/** Answer of mobile_mp_info, kept as the JSON text the back end sent. */
public class APMpInfoAns extends APBaseHttpAnsImp {
	private String json = "";

	public APMpInfoAns(APHttpHandle handle, IAPHttpAnsObserver observer, HashMap hashMap, String key) {
		super(handle, observer, hashMap, key);
		this.realClassName = "APMpInfoAns";
	}

	@Override
	public void onFinishAns(byte[] data, APBaseHttpReq req) {
		super.onFinishAns(data, req);
		if (data == null) {
			resultCode = -1;
			return;
		}
		json = new String(data);
		try {
			JSONObject o = new JSONObject(json);
			resultCode = o.getInt("ret");
			resultMsg = o.optString("msg", "");
		} catch (Exception e) {
			resultCode = -1;
		}
	}

	public String getJson() {
		return json;
	}
}
