package com.pay.network.modle;

import com.pay.http.APBaseHttpAnsImp;
import com.pay.http.APBaseHttpReq;
import com.pay.http.APHttpHandle;
import com.pay.http.IAPHttpAnsObserver;

import java.util.HashMap;

import org.json.JSONObject;

/** Answer of mobile_mb_smscode: the number the code went to (masked) and how many more codes may be asked. */
public class APMbSmsCodeAns extends APBaseHttpAnsImp {
	private String maskedPhone = "";
	private String countText = "";

	public APMbSmsCodeAns(APHttpHandle handle, IAPHttpAnsObserver observer, HashMap hashMap, String key) {
		super(handle, observer, hashMap, key);
		this.realClassName = "APMbSmsCodeAns";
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
			maskedPhone = o.optString("mobile", "");
			countText = o.optString("remain", "");
		} catch (Exception e) {
			resultCode = -1;
		}
	}

	public String getMaskedPhone() {
		return maskedPhone;
	}

	public String getCountText() {
		return countText;
	}
}
