/*
 * Builds and sends a POST query for transaction records. startService stores the query and starts
 * the request. constructParam reads that stored query, so it needs startService to have set it
 * first, and a null query would throw. It puts the plain routing fields directly into the request.
 * It packs the session and filter fields into a map, encrypts the map's string form with AES under
 * the app crypto key, and sends the result alongside fixed format and version fields.
 */
package com.pay.network.modle;

import android.text.TextUtils;

import com.pay.api.request.APQueryRequest;
import com.pay.http.APHttpReqPost;
import com.pay.tool.APAppDataInterface;
import com.pay.tool.APCommMethod;
import com.pay.tool.APDataInterface;
import com.pay.tool.APLog;
import com.pay.tool.APToolAES;

import java.util.HashMap;

public class APTransactionReq extends APHttpReqPost {
	private APQueryRequest queryRequest;

	public APTransactionReq(){
		super();
		// The offer id goes into the path, and the same URL fills all three setUrl slots.
		String url = String.format("/v1/r/%s/water_query",
				APAppDataInterface.singleton().getOfferid());
		setUrl(url, url, url);
	}
	@Override
	public void constructParam() {

		APDataInterface dataInterface = APDataInterface.singleton();

		httpParam.reqParam.put("openid", queryRequest.openId);
		httpParam.reqParam.put("CmdCode",queryRequest.cmdCode);
		httpParam.reqParam.put("SubCmdCode", queryRequest.subCmdCode);
	
		
		HashMap<String, String> extendInfoMap = new HashMap<String, String>();
		extendInfoMap.put("openid", queryRequest.openId);
		extendInfoMap.put("openkey", queryRequest.openKey);
		extendInfoMap.put("session_id", queryRequest.sessionId);
		extendInfoMap.put("session_type", queryRequest.sessionType);
		extendInfoMap.put("BeginUnixTime", queryRequest.beginTime);
		extendInfoMap.put("EndUnixTime", queryRequest.endTime);
		
		// Optional filters are added only when non-empty, so null or "" values never reach the
		// encrypted payload, while the six fields above are put even when null.
		if(!TextUtils.isEmpty(queryRequest.orderBy))
			extendInfoMap.put("Order", queryRequest.orderBy);
		if(!TextUtils.isEmpty(queryRequest.pageNum))
			extendInfoMap.put("PageNum", queryRequest.pageNum);
		if(!TextUtils.isEmpty(queryRequest.pageSize))
			extendInfoMap.put("PageSize", queryRequest.pageSize);
		if(!TextUtils.isEmpty(queryRequest.isRetTotalCnt))
			extendInfoMap.put("IsRetTotalCnt", queryRequest.isRetTotalCnt);
		if(!TextUtils.isEmpty(queryRequest.crossApp))
			extendInfoMap.put("CrossApp", queryRequest.crossApp);
		if(!TextUtils.isEmpty(queryRequest.searchType))
			extendInfoMap.put("SearchType", queryRequest.searchType);
		
		String extendInfo = APCommMethod.MaptoString(extendInfoMap);
		String encryptMsg = APToolAES.doEncode(extendInfo, APAppDataInterface
				.singleton().getCryptoKey());
		httpParam.reqParam.put("extend", dataInterface.getCgiExtends());
		httpParam.reqParam.put("encrypt_msg", encryptMsg);
		// msg_len counts the characters of the plaintext map string before encryption, not of
		// encryptMsg.
		httpParam.reqParam.put("msg_len", Integer.toString(extendInfo.length()));
		httpParam.reqParam.put("key_len", "newkey");
		httpParam.reqParam.put("key_time", APAppDataInterface.singleton()
				.getCryptKeyTime());
		httpParam.reqParam.put("req_from", "sdk");
		httpParam.reqParam.put("format", "json");
		httpParam.reqParam.put("version", "1");
		httpParam.reqParam.put("sdkversion", APCommMethod.getVersion());
		httpParam.reqParam.put("session_token", dataInterface.getGUID());
		// offer_id is sent in clear only in the dev environment, and getEnv returning null would
		// throw here.
		if(APAppDataInterface.singleton().getEnv().equals("dev")){
			httpParam.reqParam.put("offer_id", APAppDataInterface.singleton().getOfferid());
			
		}
		APLog.i("httpParam=",httpParam.reqParam.toString());
	}

	
	public void startService(APQueryRequest query) {
		// Must be set before startRequest because constructParam dereferences it.
		queryRequest=query;
		super.startRequest();
	}



}
