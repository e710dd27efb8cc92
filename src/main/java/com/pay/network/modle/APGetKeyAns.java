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
 * Answer of mobile_get_key: the secret key, the crypt key and its time, kept in APAppDataInterface.
 */
public class APGetKeyAns extends APBaseHttpAnsImp {
	private int payFlag = 0;

	public APGetKeyAns(APHttpHandle handle, IAPHttpAnsObserver observer, HashMap hashMap, String key) {
		super(handle, observer, hashMap, key);
		this.realClassName = "APGetKeyAns";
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
		APLog.i("APGetKeyAns", "resultData length=" + response.length());
		try {
			JSONObject json = new JSONObject(response);
			resultCode = json.getInt("ret");
			resultMsg = json.optString("msg", "");
			if (resultCode == 0) {
				APAppDataInterface.singleton().setSecretKey(json.getString("secret_key"));
				APAppDataInterface.singleton().setCryptKey(json.getString("crypt_key"));
				APAppDataInterface.singleton().setCryptKeyTime(json.optString("key_time", ""));
			} else {
				innerErrCode = json.optString("err_code", "");
				payFlag = json.optInt("pay_flag", 0);
			}
		} catch (Exception e) {
			APLog.w("APGetKeyAns", e.toString());
		}
	}

	/** With a failed key answer (1018, sign-in expired): which query the caller starts next. */
	public int getPayFlag() {
		return payFlag;
	}
}
