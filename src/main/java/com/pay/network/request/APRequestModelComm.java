/*
 * Builds the request for each payment method on top of saveCommonParams. Each setter calls
 * saveCommonParams first, then writes pay_method, buy_quantity and usually pay_id and auth_key
 * into params. Because HashMap.put replaces values, any key written after the base step wins over
 * what the base step set. The bank, Tenpay, Qpay and cft setters also set cft_type in
 * commonParams. Identity values come from the APDataInterface singleton, except in the mcard and
 * qqcard setters, which use the pay_id and auth_key they are given.
 */
package com.pay.network.request;

import android.text.TextUtils;

import com.pay.tool.APCommMethod;
import com.pay.tool.APDataInterface;
import com.pay.tool.APMonthDataInterface;

import java.net.URLEncoder;
import java.util.HashMap;

public class APRequestModelComm extends APRequestModel {

	@Override
	public void setSaveParamsBank(int payWhat, HashMap commonParams,
			HashMap params, String buy_quantity) {

		APDataInterface dataCenter = APDataInterface.singleton();

		// saveCommonParams never writes pay_method, pay_id or auth_key, so the keys below add to
		// its output rather than replace it.
		this.saveCommonParams(payWhat, commonParams, params);

		// 付费方式
		params.put("pay_method", "bank");

		// 购买数量
		params.put("buy_quantity", buy_quantity);

		// 用来标识USERID
		params.put("pay_id", dataCenter.getPayId());

		// 鉴权key
		params.put("auth_key", dataCenter.getAuthKey());
		
		// 微信登录用到，不能使用PayId， 如果未获取openid_has_express则不能附带。
		if(APCommMethod.IsWechatSession()
				&& !APDataInterface.singleton().IsUinLogin()
				&& !APDataInterface.singleton().getOpenidHasExpress()){
			// The keys are blanked to empty strings rather than removed, so they are still sent.
			// This applies only in a WeChat session that has no uin login and no
			// openid_has_express.
			params.put("pay_id", "");
			params.put("auth_key", "");
		}
		
		// 财付通支付成功返回类型，值为tokenid表示返回tokenid
		commonParams.put("cft_type", "tokenid");

	}

	@Override
	public void setSaveParamsAcct(int payWhat, int mode, HashMap commonParams,
			HashMap params, String buy_quantity) {

		APDataInterface dataCenter = APDataInterface.singleton();

		// The session_id and session_type written below replace the fixed literals
		// saveCommonParams uses for payWhat 2 or 3 in the special session. As a result, account
		// payments always send the data center's session values.
		this.saveCommonParams(payWhat, commonParams, params);

		// 会话id
		params.put("session_id", dataCenter.getSessionId());

		// 会话类型
		params.put("session_type", dataCenter.getSessionType());

		// 付费方式：0为Q点转Q币，11为Q币转Q点
		if (mode == 0) {
			// A mode other than 0 or 11 leaves pay_method unset, because saveCommonParams never
			// writes it.
			params.put("pay_method", "qdqb");
		} else if (mode == 11) {
			params.put("pay_method", "qbqd");
		}
		// 购买数量
		params.put("buy_quantity", buy_quantity);

		// 用来标识USERID
		params.put("pay_id", dataCenter.getPayId());

		// 鉴权key
		params.put("auth_key", dataCenter.getAuthKey());

		// The one-argument URLEncoder.encode is used, which encodes with the platform default
		// charset.
		params.put("h5_mb_url",
				URLEncoder.encode("http://unipay.mibaocheck"));

	}

	@Override
	public void setSaveParamsTenpay(int payWhat, HashMap commonParams,
			HashMap params, String buy_quantity) {

		APDataInterface dataCenter = APDataInterface.singleton();

		this.saveCommonParams(payWhat, commonParams, params);

		// 付费方式
		params.put("pay_method", "tenpay:7001");

		// 购买数量
		params.put("buy_quantity", buy_quantity);

		// 用来标识USERID
		params.put("pay_id", dataCenter.getPayId());

		// 鉴权key
		params.put("auth_key", dataCenter.getAuthKey());

		// 财付通支付成功返回类型，值为tokenid表示返回tokenid
		commonParams.put("cft_type", "tokenid");

	}

	/**
	 * No pay_id is written here, only auth_key, so the only user identifier in params is the
	 * openid set by saveCommonParams.
	 */
	@Override
	public void setSaveParamsYB(int payWhat, HashMap commonParams,
			HashMap params, String buy_quantity) {

		APDataInterface dataCenter = APDataInterface.singleton();

		this.saveCommonParams(payWhat, commonParams, params);

		// 付费方式
		params.put("pay_method", "yb");

		// 购买数量
		params.put("buy_quantity", buy_quantity);

		// 鉴权key
		params.put("auth_key", dataCenter.getAuthKey());

	}

	@Override
	public void setSaveParamsQpay(int payWhat, HashMap commonParams,
			HashMap params, String buy_quantity) {

		APDataInterface dataCenter = APDataInterface.singleton();

		this.saveCommonParams(payWhat, commonParams, params);

		// 付费方式
		params.put("pay_method", "qpay");

		// 购买数量
		params.put("buy_quantity", buy_quantity);

		// 用来标识USERID
		params.put("pay_id", dataCenter.getPayId());

		// 鉴权key
		params.put("auth_key", dataCenter.getAuthKey());

		// 财付通支付成功返回类型，值为tokenid表示返回tokenid
		commonParams.put("cft_type", "tokenid");

	}

	@Override
	public void setSaveParamsCft(int payWhat, HashMap commonParams,
			HashMap params, String buy_quantity) {

		APDataInterface dataCenter = APDataInterface.singleton();

		this.saveCommonParams(payWhat, commonParams, params);

		// 付费方式
		params.put("pay_method", "cft");

		// 购买数量
		params.put("buy_quantity", buy_quantity);

		// 用来标识USERID
		params.put("pay_id", dataCenter.getPayId());

		// 鉴权key
		params.put("auth_key", dataCenter.getAuthKey());

		// 财付通支付成功返回类型，值为tokenid表示返回tokenid
		commonParams.put("cft_type", "tokenid");

	}

	/**
	 * Like the YB setter, this sends auth_key but no pay_id.
	 */
	@Override
	public void setSaveParamsGoldCoupons(int payWhat, HashMap commonParams,
			HashMap params, String buy_quantity) {

		APDataInterface dataCenter = APDataInterface.singleton();

		this.saveCommonParams(payWhat, commonParams, params);

		// 付费方式
		params.put("pay_method", "gold_coupons");

		// 购买数量
		params.put("buy_quantity", buy_quantity);

		// 鉴权key
		params.put("auth_key", dataCenter.getAuthKey());

	}

	/**
	 * The base declaration names these arguments pay_method and device; here they arrive as
	 * apply_service and requesttype.
	 */
	@Override
	public void setSaveParamsBusOrEsurf(int payWhat, HashMap commonParams,
			HashMap params, String apply_service, String requesttype,
			String buy_quantity) {

		this.saveCommonParams(payWhat, commonParams, params);

		APDataInterface dataCenter = APDataInterface.singleton();

		// 申请的业务类型，有附加类型时以冒号拼接
		if (!TextUtils.isEmpty(requesttype)) {
			// Example: apply_service "abc" with requesttype "d" gives pay_method "abc:d". A null
			// or empty requesttype leaves just "abc".
			params.put("pay_method", apply_service + ":" + requesttype);
		} else {
			params.put("pay_method", apply_service);
		}

		// 购买数量
		params.put("buy_quantity", buy_quantity);
		// 用来标识USERID
		params.put("pay_id", dataCenter.getPayId());
		// 鉴权key
		params.put("auth_key", dataCenter.getAuthKey());

	}

	/**
	 * Empty: this model adds no platform channel data.
	 */
	@Override
	public void setPlatformChannelData() {
	}

	/**
	 * No pay_id or auth_key is written; the payer details sent are mobile, mobile_loc and mfrom,
	 * alongside the shared openid fields.
	 */
	@Override
	public void setSaveParamsHF(int payWhat, HashMap commonParams,
			HashMap params, String mobile_loc, String mobile,
			String buy_quantity, String mfrom) {

		this.saveCommonParams(payWhat, commonParams, params);

		params.put("pay_method", "zalberia");

		// 购买数量
		params.put("buy_quantity", buy_quantity);

		// 来源
		params.put("mfrom", mfrom);

		// 手机号
		params.put("mobile", mobile);

		params.put("mobile_loc", mobile_loc);

	}

	@Override
	public void setSaveParamsMcard(int payWhat, HashMap commonParams,
			HashMap params, String pay_id, String auth_key, String card_value,
			String buy_quantity, String product_desc, String verify_code,
			String verify_session) {

		this.saveCommonParams(payWhat, commonParams, params);

		
		params.put("pay_method", "mcard");

		// 用来标识USERID
		params.put("pay_id", pay_id);

		// 鉴权key
		params.put("auth_key", auth_key);

		// 点卡面值
		params.put("card_value", card_value);

		// 购买数量
		params.put("buy_quantity", buy_quantity);

		// 验证码
		commonParams.put("verify_code", verify_code);
		// The verification code and session go into commonParams, while the card fields go into
		// params.
		commonParams.put("verify_session", verify_session);

	}

	@Override
	public void setSaveParamsQQcard(int payWhat, HashMap commonParams,
			HashMap params, String pay_id, String auth_key,
			String buy_quantity, String verify_code, String verify_session) {
		// Works like the mcard setter but without card_value. pay_id and auth_key come from the
		// caller, not the data center.
		this.saveCommonParams(payWhat, commonParams, params);

		params.put("pay_method", "qqcard");

		// 购买数量
		params.put("buy_quantity", buy_quantity);

		// 用来标识USERID
		params.put("pay_id", pay_id);

		// 鉴权key
		params.put("auth_key", auth_key);

		// 验证码
		commonParams.put("verify_code", verify_code);
		commonParams.put("verify_session", verify_session);

	}

	@Override
	public void setSaveParamsWeChat(int payWhat, HashMap commonParams,
			HashMap params, String buy_quantity) {

		this.saveCommonParams(payWhat, commonParams, params);

		// 支付类型4、5且自动续费时，需要查询微信签约信息
		if(payWhat == 4 || payWhat == 5){
			// "1".equals returns false for a null autoPay, so a missing value simply skips the
			// WeChat signing query.
			if("1".equals(APMonthDataInterface.singleton().getAutoPay())){
				commonParams.put("client", "app");
				commonParams.put("query_wx_sign_info", "1");
			}
		}
		
		APDataInterface dataCenter = APDataInterface.singleton();
		// 付费方式
		params.put("pay_method", "wechat");

		// 购买数量
		params.put("buy_quantity", buy_quantity);

		// 用来标识USERID
		params.put("pay_id", dataCenter.getPayId());

		// 鉴权key
		params.put("auth_key", dataCenter.getAuthKey());

	}
}
