/*
 * Builds the touch ID pre-open, open, close and check URLs and dispatches touch ID requests. Each
 * builder starts from getUrlHead(3, 1), appends its path and collects plain key=value params. It
 * then passes the URL so far, trans_seq and those params to PayHelper.buildEncryptedRequest,
 * appends what comes back, and adds the skey fields outside that encrypted part. dispatch wraps
 * the call in a PackRequestTask and hands it to the shared TaskPool, keeping it in the task field
 * so execute() can cancel it.
 */
package com.gardatec.android.qqplugin.request;

import android.content.Context;
import android.os.ResultReceiver;

import com.gardatec.android.qqplugin.cache.TaskPool;
import com.gardatec.android.qqplugin.util.ApiConstants;
import com.gardatec.android.qqplugin.util.DebugLog;
import com.gardatec.android.qqplugin.util.Utils;

import org.json.JSONObject;

public class FingerPayRequest extends BaseRequest {
	private static String TAG3 = FingerPayRequest.class.getSimpleName();

	@Override
	public final void dispatch(Context context, int type, JSONObject jsonParams,
			String dtFlag, String dependMsg, String source, ResultReceiver receiver) {
		task = new PackRequestTask(this, jsonParams, type, context, dtFlag, dependMsg, source, receiver);
		TaskPool.getInstance().execute(task);
	}
	
	protected static String makeFingerPayPreOpenUrl(Context context, JSONObject jsonParams) {
		DebugLog.debug(TAG3, "makeRequestFingerPayPreOpenUrl");	
		
		final StringBuffer url = new StringBuffer();
		final StringBuffer params = new StringBuffer();

		// 设定url
		url.append(getUrlHead(3, 1)).append(ApiConstants.touchIdPreOpenPath);

		//设定params值
		params.append("timestamp=" + jsonParams.optString("timestamp"));
		
		// The URL is passed before the encrypted part is appended, so the encryption sees only
		// head plus path; optInt gives 0 when trans_seq is missing.
		final String encryPayParamters = PayHelper.buildEncryptedRequest(context, url.toString(), 
				jsonParams.optInt("trans_seq"), params.toString());
		url.append(encryPayParamters);
		
		// skey and skey_type are appended even when empty, so a missing key gives
		// "&skey=&skey_type=" because optString returns an empty string.
		url.append("&skey=" + jsonParams.optString("skey"));
		url.append("&skey_type=" + jsonParams.optString("skey_type"));

		return url.toString();
	}
	
	protected static String makeFingerPayOpenUrl(Context context, JSONObject jsonParams) {
		DebugLog.debug(TAG3, "makeRequestFingerPayOpenUrl");	
		
		final StringBuffer url = new StringBuffer();
		final StringBuffer params = new StringBuffer();

		// 设定url
		url.append(getUrlHead(3, 1)).append(ApiConstants.touchIdOpenPath);

		//设定params值
		params.append("touchid_info=" + jsonParams.optString("touchid_info"));
		// Keys are sent in this fixed order, and a missing key still appears with an empty value,
		// such as "&csr=".
		params.append("&csr=" + jsonParams.optString("csr"));
		params.append("&p=" + jsonParams.optString("p"));
		params.append("&device_sign=" + jsonParams.optString("device_sign"));	
		DebugLog.debug(TAG3, params.toString());
		final String encryPayParamters = PayHelper.buildEncryptedRequest(context, url.toString(), 
				jsonParams.optInt("trans_seq"), params.toString());
		url.append(encryPayParamters);
		
		url.append("&skey=" + jsonParams.optString("skey"));
		url.append("&skey_type=" + jsonParams.optString("skey_type"));

		return url.toString();
	}
	
	protected static String makeFingerPayCloseUrl(Context context, JSONObject jsonParams) {
		DebugLog.debug(TAG3, "makeRequestFingerPayCloseUrl");
		DebugLog.debug(TAG3, "trans_seq = " + jsonParams.optInt("trans_seq"));
		final StringBuffer url = new StringBuffer();
		final StringBuffer params = new StringBuffer();

		// 设定url
		url.append(getUrlHead(3, 1)).append(ApiConstants.touchIdClosePath);

		//设定params值
		params.append("cn=" + jsonParams.optString("cn"));
		params.append("&timestamp=" + jsonParams.optString("timestamp"));
		params.append("&cert_sign=" + jsonParams.optString("cert_sign"));
		DebugLog.debug(TAG3, params.toString());

		final String encryPayParamters = PayHelper.buildEncryptedRequest(context, url.toString(), 
				jsonParams.optInt("trans_seq"), params.toString());
		url.append(encryPayParamters);
		
		//加密body中不包括传进来的skey,此处再加上
		final String skey = jsonParams.optString("skey");
		// Unlike pre-open and open, skey and skey_type are added only when Utils.isEmptyParam
		// rejects skey, so an absent skey drops both.
		if (!Utils.isEmptyParam(skey)) {
			url.append("&skey=");
			url.append(skey);
			url.append("&skey_type=" + jsonParams.optString("skey_type"));
		}	

		return url.toString();
	}
	
	protected static String makeFingerPayCheckUrl(Context context, JSONObject jsonParams) {
		DebugLog.debug(TAG3, "makeRequestFingerPayCheckUrl");
		DebugLog.debug(TAG3, "trans_seq = " + jsonParams.optInt("trans_seq"));
		final StringBuffer url = new StringBuffer();
		final StringBuffer params = new StringBuffer();

		// 设定url
		url.append(getUrlHead(3, 1)).append(ApiConstants.touchIdCheckPath);

		//设定params值
		params.append("cn=" + jsonParams.optString("cn"));
		// Same params as close, with amount added after cn; the order is cn, amount, timestamp,
		// cert_sign.
		params.append("&amount=" + jsonParams.optString("amount"));
		params.append("&timestamp=" + jsonParams.optString("timestamp"));
		params.append("&cert_sign=" + jsonParams.optString("cert_sign"));
		DebugLog.debug(TAG3, params.toString());

		final String encryPayParamters = PayHelper.buildEncryptedRequest(context, 
				url.toString(), jsonParams.optInt("trans_seq"), params.toString());	
		url.append(encryPayParamters);

		//加密body中不包括传进来的skey,此处再加上
		final String skey = jsonParams.optString("skey");
		if (!Utils.isEmptyParam(skey)) {
			url.append("&skey=");
			url.append(skey);
			url.append("&skey_type=" + jsonParams.optString("skey_type"));
		}	

		return url.toString();
	}
}
