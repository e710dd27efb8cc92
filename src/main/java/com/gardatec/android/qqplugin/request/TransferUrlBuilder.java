/*
 * Builds the request URLs for transfer and quick-pay calls and dispatches a request on a pooled
 * background task. Each builder follows the same path: a base path, a plain query of fields read
 * from the request JSON, then PayHelper.buildEncryptedRequest over that path, trans_seq and query,
 * whose result is appended to the path. skey and skey_type come last, outside the encrypted part.
 * The cancel and generate builders also sign the query with CertUtil before encryption; all
 * builders are static and keep no state.
 */
package com.gardatec.android.qqplugin.request;

import android.content.Context;
import android.os.ResultReceiver;

import com.gardatec.android.qqplugin.cache.TaskPool;
import com.gardatec.android.qqplugin.util.ApiConstants;
import com.gardatec.android.qqplugin.util.DebugLog;
import com.gardatec.android.qqplugin.util.Utils;
import com.gardatec.ndk.CertUtil;

import org.json.JSONObject;

public class TransferUrlBuilder extends BaseRequest
{
	/**
	 * 转账生成请求
	 */
	protected static String buildTransGenUrl(Context context, JSONObject request)  {
        // Unlike the other builders, the URL starts with the bare qrCodeGeneratePath and no
        // getUrlHead prefix. trans_fee and extend are appended after the encrypted part, so they
        // travel as plain parameters next to skey.
        DebugLog.debug(LOG_TAG, "makeRequestCodeTransGenUrl");
        StringBuffer url = new StringBuffer();
        StringBuffer query = new StringBuffer();

        url.append(ApiConstants.qrCodeGeneratePath);//拼接路径
        // optString returns an empty string for a missing key, so a request without uin still
        // produces uin= in the query; trans_seq falls back to 0 the same way.
        query.append("uin=" + request.optString("uin")); //uin
        query.append("&type=" + request.optString("type"));//type
        DebugLog.debug(LOG_TAG, query.toString());

        String key = PayHelper.buildEncryptedRequest(context, url.toString(), request.optInt("trans_seq"), query.toString());
        url.append(key);
        url.append("&skey=" + request.optString("skey"));
        url.append("&skey_type=" + request.optString("skey_type"));
        url.append("&trans_fee=" + request.optString("trans_fee"));
        url.append("&extend=" + request.optString("extend"));

        return url.toString();
	}
	
	/**
	 * 快捷支付申请
	 */
	protected static String buildPayApplyUrl(Context context, JSONObject request)
	{
        DebugLog.debug(LOG_TAG, "makeRequestCodePayApplyUrl");
        StringBuffer url = new StringBuffer();
        StringBuffer query = new StringBuffer();

        // getUrlHead(3, 1) gives the prefix shared by the quick-pay builders, and the path is
        // appended before encryption, so buildEncryptedRequest receives prefix plus path.
        url.append(getUrlHead(3, 1));
        url.append(ApiConstants.codeOpenPath);

        query.append("uin=" + request.optString("uin"));//uin
        query.append("&p=" + request.optString("p"));//p
        query.append("&device_id=" + request.optString("device_id"));//device_id
        query.append("&device_type=" + request.optString("device_type"));//device_type
        query.append("&device_name=" + request.optString("device_name"));//device_name
        query.append("&app_version=" + request.optString("app_version"));//app_version
        query.append("&guid=" + request.optString("guid"));//guid
        query.append("&timestamp=" + request.optString("timestamp"));//timestamp
        query.append("&csr=" + request.optString("csr"));//csr
        query.append("&csr_type=" + request.optString("csr_type"));//csr_type
        DebugLog.debug(LOG_TAG, query.toString());
        
        // The query, csr included, goes only through buildEncryptedRequest; skey and skey_type are
        // appended outside it.
        String key = PayHelper.buildEncryptedRequest(context, url.toString(), request.optInt("trans_seq"), query.toString());
        url.append(key);
        url.append("&skey=" + request.optString("skey"));
        url.append("&skey_type=" + request.optString("skey_type"));
        return url.toString();
	}
	
	/**
	 * 快捷支付关闭
	 */
	protected static String buildPayCancelUrl(Context context, JSONObject request){
        DebugLog.debug(LOG_TAG, "makeRequestCodePayCancelUrl");
        DebugLog.debug(LOG_TAG, "trans_seq = " + request.optInt("trans_seq"));
		StringBuffer url = new StringBuffer();
        StringBuffer query = new StringBuffer();
		String key = null;
		 
        url.append(getUrlHead(3, 1));
        url.append(ApiConstants.codeClosePath);

        query.append("uin=" + request.optString("uin"));//uin
        query.append("&device_id=" + request.optString("device_id"));//device_id
        query.append("&device_type=" + request.optString("device_type"));//device_type
        query.append("&guid=" + request.optString("guid"));//guid
        query.append("&timestamp=" + request.optString("timestamp"));//timestamp
        query.append("&cn=" + request.optString("cn"));//cn
        query.append("&random=" + request.optString("random"));//random
        DebugLog.debug(LOG_TAG, query.toString());
        
        // The signature covers the query as parsed and rejoined by PayHelper.parseQuery and
        // Utils.joinParams, not the raw string, and uses the request's cn as the first argument to
        // sign.
        key = Utils.joinParams(PayHelper.parseQuery(query.toString()));
        String sign = CertUtil.getInstance(context).sign(request.optString("cn"), key);
        query.append("&sign=" + sign);
        DebugLog.debug(LOG_TAG, "sign=" + sign);
        
        // device_name is appended after signing, so it is outside the signed text but still inside
        // the query passed to buildEncryptedRequest.
        query.append("&device_name=" + request.optString("device_name"));//device_name
        DebugLog.debug(LOG_TAG, query.toString());
        
        // Encryption must come after the sign and device_name appends, because it takes the
        // finished query string.
        key = PayHelper.buildEncryptedRequest(context, url.toString(), request.optInt("trans_seq"), query.toString());        
        url.append(key);
        
        String skey = request.optString("skey");
        // skey and skey_type are added only when skey is non-empty, whereas the transfer, apply,
        // mark and check builders append them unconditionally.
        if(!Utils.isEmpty(skey))
        {
        	url.append("&skey=");
        	url.append(skey);
        	
        	url.append("&skey_type=" + request.optString("skey_type"));
        }
		return url.toString();
	}
	
	/**
	 * 快捷支付生成二维码
	 */
	protected static String buildPayGenUrl(Context context, JSONObject request)  {
        DebugLog.debug(LOG_TAG, "makeRequestCodePayGenUrl");
        DebugLog.debug(LOG_TAG, "trans_seq = " + request.optInt("trans_seq"));
		StringBuffer url = new StringBuffer();
        StringBuffer query = new StringBuffer();      
		 
        url.append(getUrlHead(3, 1));
        url.append(ApiConstants.codeGeneratePath);

        query.append("uin=" + request.optString("uin"));//uin
        query.append("&device_id=" + request.optString("device_id"));//device_id
        query.append("&device_type=" + request.optString("device_type"));//device_type
        query.append("&guid=" + request.optString("guid"));//guid
        query.append("&timestamp=" + request.optString("timestamp"));//timestamp
        query.append("&cn=" + request.optString("cn"));//cn
        query.append("&random=" + request.optString("random"));//random
        query.append("&token_md5=" + request.optString("token_md5"));//token_md5
        DebugLog.debug(LOG_TAG, query.toString());
       
        // Same sign-then-append order as buildPayCancelUrl, with token_md5 among the signed
        // fields.
        String key = Utils.joinParams(PayHelper.parseQuery(query.toString()));
        String sign = CertUtil.getInstance(context).sign(request.optString("cn"), key);
        query.append("&sign=" + sign);
        DebugLog.debug(LOG_TAG, "sign=" + sign);
                
        query.append("&device_name=" + request.optString("device_name"));//device_name
        DebugLog.debug(LOG_TAG, query.toString());
        
        key = PayHelper.buildEncryptedRequest(context, url.toString(), request.optInt("trans_seq"), query.toString());        
        url.append(key);
        
        String skey = request.optString("skey");
        if(!Utils.isEmpty(skey)) {
	        url.append("&skey=");
	        url.append(skey);	        	
	        url.append("&skey_type=" + request.optString("skey_type"));
        }
		
		return url.toString();
	}
	
	/**
	 * 标记二维码
	 */
	protected static String buildPayMarkUrl(Context context, JSONObject request)  {
        DebugLog.debug(LOG_TAG, "makeRequestCodePayMarkUrl");
		StringBuffer url = new StringBuffer();  
		StringBuffer query = new StringBuffer();      
		 
        url.append(getUrlHead(3, 1));
        url.append(ApiConstants.codeMarkPath);
         
        query.append("uin=" + request.optString("uin"));//uin
        query.append("&device_id=" + request.optString("device_id"));//device_id
        query.append("&device_type=" + request.optString("device_type"));//device_type
        // Here device_name is part of the query from the start and nothing is signed.
        query.append("&device_name=" + request.optString("device_name"));//device_name
        query.append("&guid=" + request.optString("guid"));//guid  
        query.append("&timestamp=" + request.optString("timestamp"));//timestamp
        query.append("&token_md5=" + request.optString("token_md5"));//token_md5
        query.append("&reserve=" + request.optString("reserve"));//reserve
        DebugLog.debug(LOG_TAG, query.toString());
        
        String key = PayHelper.buildEncryptedRequest(context, url.toString(), request.optInt("trans_seq"), query.toString());        
        url.append(key);
         
        url.append("&skey=" + request.optString("skey"));
        url.append("&skey_type=" + request.optString("skey_type"));
		
		return url.toString();
	}
	
	/**
     * 快捷支付检查链接
     */
    protected static String buildPayCheckUrl(Context context, JSONObject request)
    {
        DebugLog.debug(LOG_TAG, "makeRequestCodePayCheckUrl");
        StringBuffer url = new StringBuffer();
        StringBuffer query = new StringBuffer();   
        String key = null;  
          
        url.append(getUrlHead(3, 1));
        url.append(ApiConstants.codeCheckPath);

        // The check call's query holds uin alone.
        query.append("uin=" + request.optString("uin"));//uin
        DebugLog.debug(LOG_TAG, query.toString());

        key = PayHelper.buildEncryptedRequest(context, url.toString(), request.optInt("trans_seq"), query.toString());        
        url.append(key);
      
        url.append("&skey=" + request.optString("skey"));
        url.append("&skey_type=" + request.optString("skey_type"));
       
        return url.toString();
    }
    
    private static String LOG_TAG = TransferUrlBuilder.class.getSimpleName();
    @Override
	public final void dispatch(Context context, int mode, JSONObject request, String uin,
			String token, String scene, ResultReceiver resultReceiver) {
    	// The new ProtocolTask is stored in the inherited task field before it is queued on the
    	// shared TaskPool, so that field holds the most recently dispatched task.
    	task = new ProtocolTask(this, request, mode, context, uin, token, scene, resultReceiver);
    	TaskPool.getInstance().execute(task);
	}
    
}
