/*
 * Builds a POST request that looks up a phone-bill recharge order by its order number. The
 * constructor sets one path, built from the app's offer id, for the dev, test and release
 * environments. startService stores the order number and then calls startRequest. constructParam,
 * an override of the base class method, fills httpParam.reqParam from the user-data and app-data
 * singletons.
 */
package com.pay.network.modle;

import com.pay.http.APHttpReqPost;
import com.pay.tool.APAppDataInterface;
import com.pay.tool.APDataInterface;

//话费充值查询接口
public class APhfPayReq extends APHttpReqPost {
	
	private String serialNo; //充值订单号
	
	public APhfPayReq(){
		super();
		/*sanbox*/
		String devUrl=String.format("/v1/r/%s/mobile_get_cardbill_info",APAppDataInterface.singleton().getOfferid());
		/*test*/
		String testUrl=String.format("/v1/r/%s/mobile_get_cardbill_info",APAppDataInterface.singleton().getOfferid());
		/*release*/
		String releaseUrl=String.format("/v1/r/%s/mobile_get_cardbill_info",APAppDataInterface.singleton().getOfferid());
		// All three strings come from the same format, so the path is the same in every
		// environment.
		this.setUrl(devUrl, testUrl, releaseUrl);
	}
	
	public void startService(String serialNo) {
		// The order number is stored before startRequest so that constructParam can send it as
		// billno; until this has been called, billno is null.
		this.serialNo=serialNo;
		this.startRequest();
	}
	
	@Override
	public void constructParam() {
		APDataInterface userinfo = APDataInterface.singleton();
		httpParam.reqParam.put("openid", userinfo.getOpenId());								//用户openid
		httpParam.reqParam.put("openkey", userinfo.getOpenKey());							//用户openid key
		httpParam.reqParam.put("session_id", userinfo.getSessionId());						//openid类型
		httpParam.reqParam.put("session_type", userinfo.getSessionType());					//openid的登录类型
		httpParam.reqParam.put("pf", userinfo.getPf());										//渠道
		httpParam.reqParam.put("pfkey", userinfo.getPfKey());								//渠道key		
		httpParam.reqParam.put("billno", serialNo);											//订单号
		httpParam.reqParam.put("format", "json");											//cgi返回数据格式
		httpParam.reqParam.put("sdkversion", "3.5.3i");										//sdk版本
		httpParam.reqParam.put("session_token", userinfo.getGUID());
		httpParam.reqParam.put("type", "1");

		// The three extra fields are added only when the flow value is exactly 1; any other value
		// sends none of them.
		int zalbeRiaFlow = APDataInterface.singleton().getZalbeRiaFlow();
		if (zalbeRiaFlow==1) {
			httpParam.reqParam.put("real_servicecode", APDataInterface.singleton().getHfRealServiceCode());
			httpParam.reqParam.put("fee_type", APDataInterface.singleton().getHfFeeType());
			httpParam.reqParam.put("zalberia_pay_flow", String.valueOf(zalbeRiaFlow));
		}
		
		String provide_uin = APAppDataInterface.singleton().getProvideUin();
		// A null or empty provide_uin is left out of the request rather than sent blank.
		if(provide_uin!=null && !provide_uin.equals("")){
			httpParam.reqParam.put("provide_uin", provide_uin);
		}

		httpParam.reqParam.put("key_len", "newkey");
		httpParam.reqParam.put("key_time", APAppDataInterface.singleton().getCryptKeyTime());
		httpParam.reqParam.put("extend", userinfo.getCgiExtends());                          //业务扩展
		httpParam.reqParam.put("amode", "1");
		// offer_id is sent only when env is "dev".
		if(APAppDataInterface.singleton().getEnv().equals("dev")){
			httpParam.reqParam.put("offer_id", APAppDataInterface.singleton().getOfferid());
		}
	}
	
}
