package com.pay.http;

import com.pay.network.modle.APDataReportReq;
import com.pay.network.modle.APGetExpressPayAns;
import com.pay.network.modle.APGetExpressPayReq;
import com.pay.network.modle.APGetKeyAns;
import com.pay.network.modle.APGetVerifyCodeAns;
import com.pay.network.modle.APGetVerifyCodeReq;
import com.pay.network.modle.APGetKeyReq;
import com.pay.network.modle.APGetTokenAns;
import com.pay.network.modle.APGetTokenReq;
import com.pay.network.modle.APGoodsTokenAns;
import com.pay.network.modle.APGoodsTokenReq;
import com.pay.network.modle.APMobileBuyGoodsAns;
import com.pay.network.modle.APMobileBuyGoodsReq;
import com.pay.network.modle.APMobileBuyPageAns;
import com.pay.network.modle.APMobileBuyPageReq;
import com.pay.network.modle.APMobileMonthInfoAns;
import com.pay.network.modle.APMobileMonthInfoReq;
import com.pay.network.modle.APQueryMcardStatusAns;
import com.pay.network.modle.APMbSmsCodeAns;
import com.pay.network.modle.APMbSmsCodeReq;
import com.pay.network.modle.APCouponsRollbackReq;
import com.pay.network.modle.APQueryOrderStatusReq;
import com.pay.network.modle.APSaveAns;
import com.pay.network.modle.APSaveReq;
import com.pay.tool.APDataInterface;
import com.pay.network.modle.APhfPayAns;

import java.util.HashMap;

/**
 * Starts the pay SDK's requests: each call builds the request and its answer object and sends it;
 * the observer hears the end on the main thread. The request started last before a screen opens
 * can be called off (cancelPreRequest).
 */
public class APNetworkManager {
	private static APNetworkManager instance = null;
	private static APBaseHttpReq preRequest = null;
	private final HashMap<String, APBaseHttpReq> httpReqMap = new HashMap<String, APBaseHttpReq>();

	public static synchronized APNetworkManager getInstance() {
		if (instance == null) {
			instance = new APNetworkManager();
		}
		return instance;
	}

	/** Calls off the request started last (the user cancelled the wait dialog). */
	public static void cancelPreRequest() {
		APBaseHttpReq req = preRequest;
		preRequest = null;
		if (req != null) {
			req.stopRequest();
		}
	}

	private void register(String key, APBaseHttpReq req) {
		synchronized (httpReqMap) {
			httpReqMap.put(key, req);
		}
		preRequest = req;
	}

	public void getKey(int keyType, IAPHttpAnsObserver observer) {
		APGetKeyReq req = new APGetKeyReq();
		req.setHttpAns(new APGetKeyAns(APHttpHandle.getIntanceHandel(), observer, httpReqMap, "getKey"));
		register("getKey", req);
		req.startService(keyType);
	}

	public void getToken(IAPHttpAnsObserver observer) {
		APGetTokenReq req = new APGetTokenReq();
		req.setHttpAns(new APGetTokenAns(APHttpHandle.getIntanceHandel(), observer, httpReqMap, "getToken"));
		register("getToken", req);
		req.startService();
	}

	public void goodsToken(String channelId, String goodsId, String buyInfo, String payState, IAPHttpAnsObserver observer) {
		APGoodsTokenReq req = new APGoodsTokenReq();
		req.setHttpAns(new APGoodsTokenAns(APHttpHandle.getIntanceHandel(), observer, httpReqMap, "goodsToken"));
		register("goodsToken", req);
		req.startService(channelId, goodsId, buyInfo, payState);
	}

	public void getVerifyCode(String payMethod, IAPHttpAnsObserver observer) {
		APGetVerifyCodeReq req = new APGetVerifyCodeReq();
		req.setHttpAns(new APGetVerifyCodeAns(APHttpHandle.getIntanceHandel(), observer, httpReqMap, "getVerifyCode"));
		register("getVerifyCode", req);
		req.startService(payMethod);
	}

	public void getExpressPay(IAPHttpAnsObserver observer) {
		APGetExpressPayReq req = new APGetExpressPayReq();
		req.setHttpAns(new APGetExpressPayAns(APHttpHandle.getIntanceHandel(), observer, httpReqMap, "getExpressPay"));
		register("getExpressPay", req);
		req.startService();
	}

	public void mobileBuyPage(IAPHttpAnsObserver observer) {
		APMobileBuyPageReq req = new APMobileBuyPageReq();
		req.setHttpAns(new APMobileBuyPageAns(APHttpHandle.getIntanceHandel(), observer, httpReqMap, "mobileBuyPage"));
		register("mobileBuyPage", req);
		req.startService();
	}

	public void mobileBuyGoods(String tokenId, IAPHttpAnsObserver observer) {
		APMobileBuyGoodsReq req = new APMobileBuyGoodsReq();
		req.setHttpAns(new APMobileBuyGoodsAns(APHttpHandle.getIntanceHandel(), observer, httpReqMap, "mobileBuyGoods"));
		register("mobileBuyGoods", req);
		req.startService(tokenId);
	}

	public void mobileMonthInfo(String serviceCode, IAPHttpAnsObserver observer) {
		APMobileMonthInfoReq req = new APMobileMonthInfoReq();
		req.setHttpAns(new APMobileMonthInfoAns(APHttpHandle.getIntanceHandel(), observer, httpReqMap, "mobileMonthInfo"));
		register("mobileMonthInfo", req);
		req.startService(serviceCode);
	}

	/** Sends the report records collected so far (APDataReportManager). */
	public void dataReport(IAPHttpAnsObserver observer) {
		APDataReportReq req = new APDataReportReq();
		req.setHttpAns(new APBaseHttpAnsImp(APHttpHandle.getIntanceHandel(), observer, httpReqMap, "dataReport"));
		req.startService();
	}

	/** Sends one report line (DataReportManager's records) as the report request's only parameter. */
	public void dataReport(String data, IAPHttpAnsObserver observer) {
		APDataReportReq req = new APDataReportReq();
		req.setHttpAns(new APBaseHttpAnsImp(APHttpHandle.getIntanceHandel(), observer, httpReqMap, "dataReport"));
		req.startService(data);
	}

	public void queryHFStatus(String orderId, IAPHttpAnsObserver observer) {
		APQueryOrderStatusReq req = new APQueryOrderStatusReq();
		req.setHttpAns(new APhfPayAns(APHttpHandle.getIntanceHandel(), observer, httpReqMap, "queryHFStatus"));
		register("queryHFStatus", req);
		req.startService(orderId, "hf");
	}

	public void queryMcardStatus(String orderId, IAPHttpAnsObserver observer) {
		APQueryOrderStatusReq req = new APQueryOrderStatusReq();
		req.setHttpAns(new APQueryMcardStatusAns(APHttpHandle.getIntanceHandel(), observer, httpReqMap, "queryMcardStatus"));
		register("queryMcardStatus", req);
		req.startService(orderId, "mcard");
	}

	/**
	 * A phone-bill (channel 6) step of the order: action names the step (zalberia_query,
	 * zalberia_check_type, zalberia_send_sms, zalberia_direct_pay); matchState tells whether the number is
	 * this phone's own (1) or not (2), "" when not known; the answer is a save answer with
	 * the phone-bill fields (APSaveAns.getHf_*).
	 */
	public void requestZalbeRia(String action, String matchState, String checkType, String phone, String verCode,
			String totalFee, IAPHttpAnsObserver observer) {
		HashMap<String, String> f = new HashMap<String, String>();
		f.put("hf_extra", action);
		f.put("hf_account", phone == null ? "" : phone);
		f.put("match_state", matchState == null ? "" : matchState);
		f.put("verifyextra", checkType == null ? "" : checkType);
		f.put("verifycode", verCode == null ? "" : verCode);
		f.put("pay_amt", totalFee == null ? "" : totalFee);
		f.put("channel", "6");
		f.put("token_id", APDataInterface.singleton().getTokenId());
		APSaveReq req = new APSaveReq(APDataInterface.singleton().getSaveType());
		req.setHttpAns(new APSaveAns(APHttpHandle.getIntanceHandel(), observer, httpReqMap, "zalbeRia"));
		register("zalbeRia", req);
		req.startService(f);
	}

	/** Asks for the security check's SMS code (the request is kept under "getsmscode"). */
	public void getMbSmsCode(String smsInfo, IAPHttpAnsObserver observer) {
		APMbSmsCodeReq req = new APMbSmsCodeReq();
		req.setHttpAns(new APMbSmsCodeAns(APHttpHandle.getIntanceHandel(), observer, httpReqMap, "getsmscode"));
		register("getsmscode", req);
		req.startService(smsInfo);
	}

	/** Calls off the request kept under that key, if it still runs. */
	public void cancelRequest(String key) {
		APBaseHttpReq req;
		synchronized (httpReqMap) {
			req = httpReqMap.remove(key);
		}
		if (req != null) {
			req.stopRequest();
		}
	}

	/** Gives back the coupon an unfinished pay held. */
	public void couponsRollback(String couponId, IAPHttpAnsObserver observer) {
		APCouponsRollbackReq req = new APCouponsRollbackReq();
		req.setHttpAns(new APBaseHttpAnsImp(APHttpHandle.getIntanceHandel(), observer, httpReqMap, "couponsRollback"));
		register("couponsRollback", req);
		req.startService(couponId);
	}
}
