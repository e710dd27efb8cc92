/*
 * Builds the encrypted URLs for the skd authorization call and the credential-check call, and
 * queues each request as an SkdAuthRequestTask on TaskPool. Both builders assemble a plain query
 * from the JSON params, then append the result of PayHelper.buildEncryptedRequest, which receives
 * the base URL and trans_seq. Only buildPassVerifyUrl adds a value in clear afterwards.
 */
package com.gardatec.android.qqplugin.request;

import android.content.Context;
import android.os.ResultReceiver;

import com.gardatec.android.qqplugin.cache.TaskPool;
import com.gardatec.android.qqplugin.util.ApiConstants;
import com.gardatec.android.qqplugin.util.DebugLog;
import com.gardatec.android.qqplugin.util.Utils;

import org.json.JSONObject;

public class SkdAuthRequestBuilder extends BaseRequest  {

	private static String TAG5=SkdAuthRequestBuilder.class.getSimpleName();
	
	@Override
	public final void dispatch(Context context, int requestType,
			JSONObject params, String nonce,String account, String uin,
			ResultReceiver receiver) {
		// Replaces task with a new SkdAuthRequestTask on each call; the request runs later on the
		// pool.
		task =new SkdAuthRequestTask(this,params,requestType,context,nonce,account,uin,receiver);
		TaskPool.getInstance().execute(task);
	}
	
	/**
	 * 构造skd授权验证的url
	 * 
	 * @return url
	 */
	protected static String buildSkdAuthUrl(Context context, JSONObject params) {
		DebugLog.debug(TAG5,"makeRequestSkdAuthUrl");
		StringBuffer url=new StringBuffer();
		StringBuffer query=new StringBuffer();
		url.append(getUrlHead(3, 1));
		url.append(ApiConstants.qpwdSdkAuthPath);
		
		// skey and skey_type go inside the encrypted query and are not appended in clear
		// afterwards.
		query.append("uin="+params.optString("uin"));
		query.append("&skey="+params.optString("skey"));
		query.append("&skey_type="+params.optString("skey_type"));
		// nav_type is included whenever the key exists, even with an empty value, because has()
		// checks only presence.
		if ( params.has("nav_type") ){
			query.append("&nav_type=" + params.optString("nav_type"));
		}
		int userid_type = params.optInt("userid_type");
		query.append("&userid_type=" + userid_type);
		query.append("&userid=" + params.optString("userid"));
		
		// access_token and appid are sent only for userid_type 0. optInt gives 0 for a missing
		// userid_type, so an absent type also includes them.
		if(userid_type == 0){
			query.append("&access_token=" + params.optString("access_token"));
			query.append("&appid=" + params.optString("appid"));
		}
		query.append("&mch_id=" + params.optString("mch_id"));
		query.append("&time_stamp=" + params.optString("time_stamp"));
		query.append("&token_scene=" + params.optString("token_scene"));
		query.append("&token_type=" + params.optString("token_type"));
		query.append("&busi_info=" + params.optString("busi_info"));
		query.append("&sign=" + params.optString("sign"));
		
		url.append(PayHelper.buildEncryptedRequest(context, url.toString(), params.optInt("trans_seq"), query.toString()));
		
		return url.toString();
	}
		
	/**
	 * 构造敏感凭证校验url
	 * 
	 * @return url
	 */
	protected static String buildPassVerifyUrl(Context context, JSONObject params) {
		DebugLog.debug(TAG5,"makeRequestPassVerifyUrl");
		DebugLog.debug(TAG5,"trans_seq = " + params.optInt("trans_seq"));
		StringBuffer url=new StringBuffer();
		StringBuffer query=new StringBuffer();
		url.append(getUrlHead(3, 1));
		url.append(ApiConstants.qpwdTokenGetPath);
		
		query.append("uin="+params.optString("uin"));
		query.append("&skey="+params.optString("skey"));
		query.append("&skey_type="+params.optString("skey_type"));
		// p is passed through from params as it is, so the caller supplies it in its final form.
		query.append("&p=" + params.optString("p"));
		query.append("&busi_scene_key=" + params.optString("busi_scene_key"));
		query.append("&challenge_value=" + params.optString("challenge_value"));
		

		url.append(PayHelper.buildEncryptedRequest(context, url.toString(), params.optInt("trans_seq"), query.toString()));
		
		// skey goes inside the encrypted query and, when non-empty, again in clear after it.
		final String skey = params.optString("skey");
        if (!Utils.isEmpty(skey)) {
        	url.append("&skey=").append(skey);
        }
		return url.toString();
	}

}
