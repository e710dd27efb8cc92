/*
 * Builds one URL chosen by type and hands it to sendRequest. Most types are GET and use trans_seq
 * 0; types 4, 18 and 20 are POST and run their params through PayHelper.buildEncryptedRequest.
 * After the switch, every URL gets the same tail of skey, skey_type and the device info from
 * PayHelper.buildDeviceInfo.
 */
package com.gardatec.android.qqplugin.request;

import android.content.Context;
import android.net.Uri;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.gardatec.android.qqplugin.util.ApiConstants;
import com.gardatec.android.qqplugin.util.Utils;

import org.json.JSONObject;

final class TokenTask extends RequestThread {

	private TokenRequest owner;
	private int type;
	private JSONObject params;
	private Context context;
	private String dtFlag;
	private String dependMsg;
	private String source;
	private ResultReceiver receiver;
	
	TokenTask(TokenRequest owner, int type, JSONObject params, Context context, 
			String dtFlag, String dependMsg, String source, ResultReceiver receiver) {
		this.owner = owner;
		this.type = type;
		this.params = params;
		this.context = context;
		this.dtFlag = dtFlag;
		this.dependMsg = dependMsg;
		this.source = source;
		this.receiver = receiver;
	}
	
	@Override
	public final void run() {
		//接口判断当前标识是GET还是POST
		boolean isPost = false;
		String transRequest = null;
		StringBuilder url = new StringBuilder();
		// This local buffer shadows the params field, so the JSON input is reached as this.params
		// throughout run.
		StringBuffer params = new StringBuffer();
		int transSeq = 0;
		
		switch (type) {
		case 1:
			// Type 1 uses getUrlHead(0, 2), which is https on domain C or the secure host,
			// followed by a fixed query string and token_id.
			url.append(params
					.append(BaseRequest.getUrlHead(0, 2))
					.append(ApiConstants.bankQueryPath + "query_type=ALL&card_type=ALL&unbind_flag=1")
					.append("&token_id=").append(this.params.optString("token_id")).toString());
			break;
			
		case 2:
			params.append(BaseRequest.getUrlHead(0, 2));
			params.append(ApiConstants.bankQueryFastPayPath);
			// A missing query_type defaults to PAY and is written with no leading ampersand; a
			// given query_type is prefixed with one.
			if(Utils.isEmptyParam(this.params.optString("query_type"))){
				params.append("query_type=").append("PAY");
			}else {
				params.append("&query_type=").append(this.params.optString("query_type"));
			}
			params.append("&token_id=").append(this.params.optString("token_id"));
			params.append("&bargainor_id=").append(this.params.optString("bargainor_id"));
			String promotionId = this.params.optString("promotion_id");
			if(!TextUtils.isEmpty(promotionId)){
				params.append("&promotion_id=").append(promotionId);
			}
			// unbind_flag is 0 only when the param is exactly "0"; anything else, including an
			// absent value, sends 1.
			if("0".equals(this.params.optString("unbind_flag"))){
				params.append("&unbind_flag=0");
			}else {
				params.append("&unbind_flag=1");
			}		
			url.append(params.append("&user_info=").append(this.params.optString("user_info")).toString());
			break;
		case 3:
			url.append(params.append(BaseRequest.getUrlHead(0, 2))
					.append(ApiConstants.timeSeedPath));
			break;
		case 4:
			isPost = true;
			transSeq = this.params.optInt("trans_seq");
			// Type 4 starts from the path constant alone, with no getUrlHead prefix. auth_code is
			// URI-encoded inside the encrypted part, and uin and skey_type follow in the clear.
			url.append(ApiConstants.qrCodeVerifyPath);
			String auth_code = this.params.optString("auth_code");
			StringBuffer payParams = new StringBuffer();
			payParams.append("auth_code=" + Uri.encode(auth_code));
			url.append(PayHelper.buildEncryptedRequest(context, url.toString(), this.params.optInt("trans_seq"), payParams.toString()));
			url.append("&uin=" + this.params.optString("uin"));
			url.append("&skey_type=").append(this.params.optString("skey_type"));
			break;
		case 18:
			isPost = true;
			transSeq = this.params.optInt("trans_seq");
			url.append(BaseRequest.getUrlHead(0, 2)).append(ApiConstants.unifiedConfigPath);
			// skey, skey_type and uin go into the encrypted part, and skey and skey_type are
			// appended again by the common tail below.
			StringBuffer configs = params.append("skey=").append(this.params.optString("skey")).
					append("&skey_type=").append(this.params.optString("skey_type")).
					append("&uin=").append(this.params.optString("uin"));
			url.append(PayHelper.buildEncryptedRequest(context, url.toString(), transSeq, configs.toString()));
			break;
		case 20:
			isPost = true;
			transSeq = this.params.optInt("trans_seq");
			url.append(ApiConstants.configManagePath);	
			String stype = this.params.optString("skey_type");
			StringBuffer configManage = params.append("skey=").append(this.params.optString("skey")).
					append("&skey_type=").append(stype).
					append("&uin=").append(this.params.optString("uin")).
					append("&config_array=").append(this.params.optString("config_array"));
			url.append(PayHelper.buildEncryptedRequest(context, url.toString(),transSeq , configManage.toString()));
			// random carries trans_seq for any skey_type other than "0", including an empty one.
			if(!"0".equals(stype)){
				url.append("&random="+transSeq);
			}
			break;
		}
		// Every type gets this tail, including unknown types, which leave the URL empty before it.
		url.append("&skey=");
		// With null params the task returns without sending; only type 3 and unknown types reach
		// this point without reading this.params.
		if (this.params == null) {
			return;
		}
		url.append(this.params.optString("skey")).append("&skey_type=").append(this.params.optString("skey_type")).append("&").append(PayHelper.buildDeviceInfo(context));
		
		transRequest = url.toString();
		sendRequest(context, type, isPost, transSeq, transRequest, dtFlag, dependMsg, source, 
				this.params.optString("skey"), this.params.optString("skey_type"), receiver, owner.listener, TokenRequest.class.getName());
	}

}
