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
 * Answer of get_token_goods: the goods order token and its URL parameters.
 */
public class APGoodsTokenAns extends APBaseHttpAnsImp {
	private String token = "";
	private String urlParams = "";
	public APGoodsTokenAns(APHttpHandle handle, IAPHttpAnsObserver observer, HashMap hashMap, String key) {
		super(handle, observer, hashMap, key);
		this.realClassName = "APGoodsTokenAns";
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
		APLog.i("APGoodsTokenAns", "resultData=" + response);
		try {
			JSONObject json = new JSONObject(response);
			resultCode = json.getInt("ret");
			resultMsg = json.optString("msg", "");
			if (resultCode == 0) {
				token = json.getString("token_id");
				urlParams = json.optString("url_params", "");
				APDataInterface.singleton().setTokenId(token);
			} else {
				innerErrCode = json.optString("err_code", "");
			}
		} catch (Exception e) {
			APLog.w("APGoodsTokenAns", e.toString());
		}
	}

	public String getToken() {
		return token;
	}

	public String getUrlParams() {
		return urlParams;
	}
}
