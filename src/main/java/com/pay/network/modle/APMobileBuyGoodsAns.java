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
 * Answer of mobile_goods_info: the goods (name, unit price, count) kept in APDataInterface and
 * ReportParams, and its pay channels (APChannelList).
 */
public class APMobileBuyGoodsAns extends APBaseHttpAnsImp {

	public APMobileBuyGoodsAns(APHttpHandle handle, IAPHttpAnsObserver observer, HashMap hashMap, String key) {
		super(handle, observer, hashMap, key);
		this.realClassName = "APMobileBuyGoodsAns";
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
		APLog.i("APMobileBuyGoodsAns", "resultData=" + response);
		try {
			JSONObject json = new JSONObject(response);
			resultCode = json.getInt("ret");
			resultMsg = json.optString("msg", "");
			if (resultCode == 0) {
				JSONObject info = json.getJSONObject("info");
				APDataInterface d = APDataInterface.singleton();
				d.setMetaName(info.optString("goods_name", ""));
				d.setPrice(info.optString("price", ""));
				d.setSaveNumber(info.optString("num", "1"));
				d.setUnit(info.optString("unit", ""));
				d.setOfferName(info.optString("offer_name", ""));
				// The goods pay screens (save type 1) name the goods and price them where the other
				// launcher keeps them: ReportParams' pay mode and unit price (fen), as calcPoints reads it.
				unnamed.ReportParams.getInstance().setPayMode(info.optString("goods_name", ""));
				unnamed.ReportParams.getInstance().setOrderSign(info.optString("price", ""));
				unnamed.ReportParams.getInstance().setOrderToken(info.optString("price", ""));
				// The channels the goods can be paid through, as the buy page lists them.
				APMobileBuyPageAns.parseChannelList(info);
			} else {
				innerErrCode = json.optString("err_code", "");
			}
		} catch (Exception e) {
			APLog.w("APMobileBuyGoodsAns", e.toString());
		}
	}

}
