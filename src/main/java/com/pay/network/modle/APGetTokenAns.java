package com.pay.network.modle;

import com.pay.http.APBaseHttpAnsImp;
import com.pay.http.APBaseHttpReq;
import com.pay.http.APErrorCode;
import com.pay.http.APHttpHandle;
import com.pay.http.IAPHttpAnsObserver;
import com.pay.tool.APAppDataInterface;
import com.pay.tool.APDataInterface;
import com.pay.tool.APLog;
import com.pay.tool.APMonthDataInterface;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Answer of mobile_get_token: the order token.
 */
public class APGetTokenAns extends APBaseHttpAnsImp {
	private String token = "";
	public APGetTokenAns(APHttpHandle handle, IAPHttpAnsObserver observer, HashMap hashMap, String key) {
		super(handle, observer, hashMap, key);
		this.realClassName = "APGetTokenAns";
	}

	@Override
	public void onFinishAns(byte[] data, APBaseHttpReq req) {
		super.onFinishAns(data, req);
		if (data == null) {
			resultCode = -1;
			resultMsg = "系统繁忙,请稍后再试\n" + APErrorCode.getErrorCode(1004);
			return;
		}
		String response = new String(data);
		APLog.i("APGetTokenAns", "resultData=" + response);
		try {
			JSONObject json = new JSONObject(response);
			resultCode = json.getInt("ret");
			resultMsg = json.optString("msg", "");
			if (resultCode == 0) {
				token = json.getString("token_id");
				APDataInterface.singleton().setTokenId(token);
			} else {
				innerErrCode = json.optString("err_code", "");
			}
		} catch (Exception e) {
			APLog.w("APGetTokenAns", e.toString());
		}
	}

	public String getToken() {
		return token;
	}
}
