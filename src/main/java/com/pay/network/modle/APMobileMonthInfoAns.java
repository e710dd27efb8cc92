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
 * Answer of mobile_month_info: the service name and its upgrade offer, kept in APMonthDataInterface,
 * and its pay channels (APChannelList).
 */
public class APMobileMonthInfoAns extends APBaseHttpAnsImp {

	public APMobileMonthInfoAns(APHttpHandle handle, IAPHttpAnsObserver observer, HashMap hashMap, String key) {
		super(handle, observer, hashMap, key);
		this.realClassName = "APMobileMonthInfoAns";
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
		APLog.i("APMobileMonthInfoAns", "resultData=" + response);
		try {
			JSONObject json = new JSONObject(response);
			resultCode = json.getInt("ret");
			resultMsg = json.optString("msg", "");
			if (resultCode == 0) {
				JSONObject info = json.getJSONObject("info");
				APMonthDataInterface m = APMonthDataInterface.singleton();
				APDataInterface.singleton().setMetaName(info.optString("service_name", ""));
				APDataInterface.singleton().setPrice(info.optString("price", ""));
				// The pay screens name the service and price a month where the other launcher keeps
				// them: ReportParams' currency and unit price (fen).
				unnamed.ReportParams.getInstance().setCurrency(info.optString("service_name", ""));
				unnamed.ReportParams.getInstance().setApiVersion(info.optString("price", ""));
				m.setUpGradeAvailable(info.optString("upgrade_available", "0"));
				m.setUpGradePrice(info.optString("upgrade_price", ""));
				m.setUpGradeServiceName(info.optString("upgrade_service_name", ""));
				m.setUpGradeMaxNum(info.optString("upgrade_max_num", ""));
				// The channels the service can be paid through, as the buy page lists them.
				APMobileBuyPageAns.parseChannelList(info);
			} else {
				innerErrCode = json.optString("err_code", "");
			}
		} catch (Exception e) {
			APLog.w("APMobileMonthInfoAns", e.toString());
		}
	}

}
