package com.pay.network.modle;

import com.pay.http.APBaseHttpAnsImp;
import com.pay.http.APBaseHttpReq;
import com.pay.http.APErrorCode;
import com.pay.http.APHttpHandle;
import com.pay.http.IAPHttpAnsObserver;
import com.pay.tool.APLog;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Answer of a save: the order's bill number and state, and for the phone bill the operator's
 * details the confirm page shows.
 */
public class APSaveAns extends APBaseHttpAnsImp {
	private String billno = "";
	private String payState = "";
	private String hfOperator = "";
	private String hfArea = "";
	private String hfAccessNum = "";
	private String hfAccessMsg = "";
	private String hfBillno = "";
	private String hfUpTimes = "";
	private String hfPrice = "";
	private String hfTips = "";
	/** Phone-bill flow: "2" when the user must also reply to the operator's SMS. */
	private String hfReplyMode = "";
	/** Phone-bill direct charge: 1 pays with an SMS verification code, 0 by sending an SMS. */
	private int hfPayFlow = 0;
	/** Phone-bill month service: 1 prepaid number, other postpaid. */
	private int hfPrepayType = 0;
	/** Phone-bill flow: the operator's H5 page that pays, when the number pays there. */
	private String hfH5Url = "";
	/** The account's security check (mb_info) the save asks for first: codes left, SMS check, page, only way. */
	private boolean needMb = false;
	private int mbRemain = 0;
	private String mbChinfo = "";
	private String mbUrl = "";
	private boolean mbOnly = false;
	/** The picture code the save asks for first (a card save): the picture (base64, "vc"), its session ("vs"), whether the code sent was wrong. */
	private String vc = "";
	private String vs = "";
	private boolean vcError = false;
	private JSONObject json = new JSONObject();

	public APSaveAns(APHttpHandle handle, IAPHttpAnsObserver observer, HashMap hashMap, String key) {
		super(handle, observer, hashMap, key);
		this.realClassName = "APSaveAns";
	}

	@Override
	public void onFinishAns(byte[] data, APBaseHttpReq req) {
		super.onFinishAns(data, req);
		if (data == null) {
			resultCode = -1;
			resultMsg = "系统繁忙,请稍后再试\n" + APErrorCode.getErrorCode(1004);
			return;
		}
		try {
			json = new JSONObject(new String(data));
			resultCode = json.getInt("ret");
			resultMsg = json.optString("msg", "");
			billno = json.optString("billno", "");
			payState = json.optString("pay_state", "");
			JSONObject hf = json.optJSONObject("hf_info");
			if (hf != null) {
				hfOperator = hf.optString("operator", "");
				hfArea = hf.optString("area", "");
				hfAccessNum = hf.optString("accessnum", "");
				hfAccessMsg = hf.optString("accessmsg", "");
				hfBillno = hf.optString("billno", billno);
				hfUpTimes = hf.optString("uptimes", "");
				hfPrice = hf.optString("price", "");
				hfTips = hf.optString("tips", "");
				hfReplyMode = hf.optString("replymode", "");
				hfPayFlow = hf.optInt("payflow", 0);
				hfPrepayType = hf.optInt("prepaytype", 0);
				hfH5Url = hf.optString("h5url", "");
			}
			JSONObject mb = json.optJSONObject("mb_info");
			if (mb != null) {
				needMb = true;
				mbRemain = mb.optInt("remain", 0);
				mbChinfo = mb.optString("chinfo", "");
				mbUrl = mb.optString("url", "");
				mbOnly = mb.optBoolean("is_only", false);
			}
			vc = json.optString("vc", "");
			vs = json.optString("vs", "");
			vcError = json.optBoolean("vc_error", false);
		} catch (Exception e) {
			APLog.w("APSaveAns", e.toString());
		}
	}

	public String getBillno() { return billno; }
	public String getPayState() { return payState; }
	public String getHf_operator() { return hfOperator; }
	public String getHf_area() { return hfArea; }
	public String getHf_accessnum() { return hfAccessNum; }
	public String getHf_accessmsg() { return hfAccessMsg; }
	public String getHf_billno() { return hfBillno; }
	public String getHf_upTimes() { return hfUpTimes; }
	public String getHf_price() { return hfPrice; }
	public String getHf_Tips() { return hfTips; }
	public String getHf_replyMode() { return hfReplyMode; }
	public int getHf_payFlow() { return hfPayFlow; }
	public int getHf_prepayType() { return hfPrepayType; }
	public String getHf_h5Url() { return hfH5Url; }
	public boolean needMb() { return needMb; }
	public int getMbRemain() { return mbRemain; }
	public String getMbChinfo() { return mbChinfo; }
	public String getMbUrl() { return mbUrl; }
	public boolean isMbOnly() { return mbOnly; }
	public boolean needVerifyCode() { return vs.length() > 0; }
	public String getVc() { return vc; }
	public String getVs() { return vs; }
	public boolean isVcError() { return vcError; }
	/** The whole answer (a WeChat save's pay request: appId, partnerId, prepayId, ...). */
	public JSONObject getJson() { return json; }
}
