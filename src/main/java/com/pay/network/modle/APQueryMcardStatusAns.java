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
 * Answer of a game-card order status query: the order state as the back end names it.
 */
public class APQueryMcardStatusAns extends APBaseHttpAnsImp {
	private String mcardStatus = "";
	/** With status 1103 (not enough balance): the balance, the total and the frozen part, in fen. */
	private String balance = "";
	private String total = "";
	private String frozen = "";
	public APQueryMcardStatusAns(APHttpHandle handle, IAPHttpAnsObserver observer, HashMap hashMap, String key) {
		super(handle, observer, hashMap, key);
		this.realClassName = "APQueryMcardStatusAns";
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
		APLog.i("APQueryMcardStatusAns", "resultData=" + response);
		try {
			JSONObject json = new JSONObject(response);
			resultCode = json.getInt("ret");
			resultMsg = json.optString("msg", "");
			if (resultCode == 0) {
				mcardStatus = json.optString("status", "");
				balance = json.optString("balance", "");
				total = json.optString("total", "");
				frozen = json.optString("frozen", "");
			} else {
				innerErrCode = json.optString("err_code", "");
			}
		} catch (Exception e) {
			APLog.w("APQueryMcardStatusAns", e.toString());
		}
	}

	public String getMcardStatus() {
		return mcardStatus;
	}

	public String getBalance() {
		return balance;
	}

	public String getTotal() {
		return total;
	}

	public String getFrozen() {
		return frozen;
	}
}
